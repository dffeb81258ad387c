/*
 * Focus listener attached to BindAccountView's phone field; its onFocusChange takes no action for
 * either focus change.
 */
package com.obdera.talvivel.login.ui.view;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
   
    final BindAccountView owner;

    PhoneFocusListener(BindAccountView owner) {
        this.owner=owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

}
