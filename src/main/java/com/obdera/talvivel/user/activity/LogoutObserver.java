/*
 * Observes the account cancellation request for PersonalSetActivity: on subscribe it hands the
 * Disposable to the activity and shows a loading dialog, and each outcome dismisses that dialog
 * and shows a toast. A code of 1 logs the user out through LoginUtils, and any other code shows
 * the message returned with the response.
 */
package com.obdera.talvivel.user.activity;

import app.login.ui.LoginUtils;
import app.common.util.AppUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.user.model.entity.AccountLogout;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LogoutObserver implements Observer<AccountLogout> {
    final PersonalSetActivity activity;

    LogoutObserver(PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The loading dialog opened here is dismissed in onNext or in onError.
        activity.addDisposable(d);
        AppUtils.showLoadingDialog(activity, "");
    }

    @Override
    public void onNext(AccountLogout accountLogout) {
        // A null item is treated as a failure and gets a fixed message.
        if (accountLogout == null) {
            AppUtils.dismissLoadingDialog();
            ToastUtils.show(activity, "账号注销失败");
            return;
        }
        if (accountLogout.getCode() == 1) {
            LoginUtils.logout();
            ToastUtils.show(activity, "账号注销成功");
            AppUtils.dismissLoadingDialog();
        } else {
            AppUtils.dismissLoadingDialog();
            ToastUtils.show(activity, accountLogout.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.dismissLoadingDialog();
        // A null throwable falls back to the same fixed failure text.
        ToastUtils.show(activity, e == null ? "账号注销失败" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
