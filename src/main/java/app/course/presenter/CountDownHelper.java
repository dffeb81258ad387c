/*
 * CountDownTimer that reports the remaining whole seconds to the ChangeDevicePresenter's view on
 * each tick and tells the view when time runs out.
 */
package app.course.presenter;

import android.os.CountDownTimer;

class CountDownHelper extends CountDownTimer {

    final ChangeDevicePresenter presenter;

    CountDownHelper(ChangeDevicePresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining shows as "2".
        String time = String.valueOf(millisUntilFinished / 1000);
        presenter.view.startCountDown(time);
    }

    @Override
    public void onFinish() {
        presenter.view.endCountDown();
    }
};
