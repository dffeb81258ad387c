/*
 * Shows the owning PhoneLoginView's ivClear view while the watched field has focus, and hides it
 * with GONE when focus leaves.
 */
package com.obdera.talvivel.login.ui.view;

import android.view.View;

/**
 * 获取焦点时显示清除按钮
 *
 */
class MessageFocusListener implements View.OnFocusChangeListener {

   
    final PhoneLoginView owner;

    MessageFocusListener(PhoneLoginView owner) {
        this.owner=owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.ivClear.setVisibility(View.GONE);
        } else {
            owner.ivClear.setVisibility(View.VISIBLE);
        }
    }

}
