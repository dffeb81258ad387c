/*
 * Shows the username clear button while the field has focus. When focus leaves, it hides the
 * button and sends the trimmed username to loginController.requestUserInfo together with
 * loginCallback, whose reply AccountCheckCallback handles.
 */
package com.obdera.talvivel.login.ui.view;

import android.view.View;

/**
 * # 用户名输入框获取焦点后显示删除按钮
 *
 */
class UsernameFocusListener implements View.OnFocusChangeListener {

    final AccountLoginView owner;

    UsernameFocusListener(AccountLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.usernameClearView.setVisibility(View.GONE);
            // init() creates loginController before the views and listeners exist, so the
            // controller is set by the time focus can change.
            owner.loginController.requestUserInfo(owner.usernameEdit.getText().toString().trim(),
                    owner.loginCallback);
        } else {
            owner.usernameClearView.setVisibility(View.VISIBLE);
        }
    }

}
