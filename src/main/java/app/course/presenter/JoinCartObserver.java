/*
 * Turns the add-to-cart response into feedback for CourseDetailPresenter's view and shows a dialog
 * loader while the request runs. Success needs three checks in turn: a non-null response, code
 * "1", and a result whose status is "1".
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.JoinShoppingCar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class JoinCartObserver implements Observer<JoinShoppingCar> {

    final CourseDetailPresenter presenter;

    JoinCartObserver(CourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(CourseDetailPresenter.tag(), d);
        presenter.view.showDialogLoading();
    }

    @Override
    public void onNext(JoinShoppingCar infoBean) {
        if (infoBean == null) {
            presenter.view.showTips("添加失败,请联系客服");
            return;
        }

        // Example: code "1" with status "1" calls joinShoppingCarSuccess, code "1" with status "0"
        // shows the fallback tip, and code "2" shows the server's message.
        if (!TextUtils.equals(infoBean.getCode(), "1")) {
            presenter.view.showTips(infoBean.getMsg());
            return;
        }

        JoinShoppingCar.ResultBean result = infoBean.getResult();
        if (result == null) {
            presenter.view.showTips("添加失败,请联系客服");
            return;
        }

        String status = result.getStatus();
        if (TextUtils.equals(status, "1")) {
            presenter.view.joinShoppingCarSuccess("添加成功");
        } else {
            presenter.view.showTips("添加失败,请联系客服");
        }
    }

    @Override
    public void onError(Throwable e) {
        String message = "添加失败,请联系客服";
        if (e != null) message = e.getMessage();
        // Hides the loader, then shows the throwable's message, or the fallback text for a null
        // throwable.
        presenter.view.hideDialogLoading();
        presenter.view.showTips(message);
    }

    @Override
    public void onComplete() {
        presenter.view.hideDialogLoading();
    }
}
