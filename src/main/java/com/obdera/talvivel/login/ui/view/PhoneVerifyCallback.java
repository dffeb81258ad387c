/*
 * Handles the reply to a phone-number check for PhoneLoginView by hiding the loading indicator and
 * then reading a three-element result. If the first element is not "1", it shows a toast with the
 * second element appended. Otherwise the third element decides between sending a code with
 * NEW_TYPE and focusing the code field, or reporting the number as not registered.
 */
package com.obdera.talvivel.login.ui.view;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;

import login.event.LoginPromptTexts;
import app.login.ui.PhoneCheckPresenter;

class PhoneVerifyCallback implements ResultCallback {

    final PhoneLoginView owner;

    PhoneVerifyCallback(PhoneLoginView owner) {
        this.owner=owner;
    }

    @Override
    public void buildDataCallBack(DataResult reposeData) {
        // Loading is hidden before any branch, so every outcome, including failure, clears it.
        if (owner.callback != null)
            owner.callback.hideLoading();
        // A failed response or a null result falls through to a generic failure toast.
        if (reposeData.isSuccess() && reposeData.getResult() != null) {
            Object dataType = reposeData.getResult().get(0);
            if (!"1".equals(dataType)) {
                ToastUtils.showMessage(
                        owner.context, "手机号验证请求失败 "
                                + reposeData.getResult().get(1));
                return;
            }
            String type = (String) reposeData.getResult().get(2);
            // Any value other than "1" reports LoginPromptTexts.phoneNotRegistered instead of
            // sending a code.
            if (type.equals("1")) {
                owner.phoneChecker.checkPhoneAndSend(PhoneCheckPresenter.NEW_TYPE, owner.phoneNumber);
                owner.etLoginVer.requestFocus();
            } else {
                if (owner.callback != null)
                    owner.callback.showError(LoginPromptTexts.phoneNotRegistered);
            }
        } else {
            ToastUtils.showMessage(owner.context, "手机号验证请求失败");
        }
    }

}
