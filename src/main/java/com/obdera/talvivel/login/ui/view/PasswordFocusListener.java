/*
 * Shows the password visibility toggle when the password field gains focus. On losing focus it
 * hides the toggle only if the field is empty, so once text has been typed the toggle stays
 * available.
 */
package com.obdera.talvivel.login.ui.view;

import android.view.View;

/**
 * # 密码输入框获取焦点后显示密码可见切换按钮
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    

    final AccountLoginView owner;
    

    PasswordFocusListener(AccountLoginView owner) {
        this.owner=owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (owner.passwordEdit.getText().toString().length() == 0) {
                owner.passwordVisibleView.setVisibility(View.GONE);
            }
        } else {
            owner.passwordVisibleView.setVisibility(View.VISIBLE);
        }
    }

}
