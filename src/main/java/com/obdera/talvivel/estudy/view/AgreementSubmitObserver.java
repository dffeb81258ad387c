/*
 * Handles the reply to the agreement submission that CourseAgreementDialog.submitAgreement starts.
 * It shows a loading dialog on subscribe, reports the server's answer by toast and closes the
 * agreement dialog on success.
 */
package com.obdera.talvivel.estudy.view;

import app.common.ui.ToastUtils;
import app.common.util.AppUtils;
import com.obdera.talvivel.estudy.model.entity.InsertUserAgreementData;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AgreementSubmitObserver implements Observer<InsertUserAgreementData> {

    final CourseAgreementDialog agreementDialog;

    AgreementSubmitObserver(CourseAgreementDialog courseAgreementDialog) {
        this.agreementDialog = courseAgreementDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        AppUtils.showLoadingDialog(agreementDialog.context, "请稍等...");
    }

    @Override
    public void onNext(InsertUserAgreementData insertUserAgreementData) {
        if (insertUserAgreementData == null) {
            ToastUtils.showToast(agreementDialog.context, "未知错误,请联系客服");
            return;
        }
        // A code of 1 means success. Any other code shows the server's own message and leaves the
        // dialog open, so the user can correct the input.
        if (insertUserAgreementData.getCode() != 1) {
            ToastUtils.showToast(agreementDialog.context, insertUserAgreementData.getMsg());
        } else {
            ToastUtils.showToast(agreementDialog.context, "提交成功,请开始学习");
            if (agreementDialog.dialog != null) {
                // Dismissing fires AgreementDismissListener, which nulls the dialog and context
                // fields of agreementDialog.
                agreementDialog.dialog.dismiss();//关闭弹窗
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        AppUtils.dismissLoadingDialog();
        ToastUtils.showToast(agreementDialog.context, e == null ? "未知错误,请联系客服" : e.getMessage());
    }

    @Override
    public void onComplete() {
        AppUtils.dismissLoadingDialog();
    }
}
