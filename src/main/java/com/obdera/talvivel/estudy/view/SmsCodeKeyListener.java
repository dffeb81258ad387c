/*
 * Makes the delete key remove the last entry from SmsVerificationPhoneCode's codes list and redraw
 * the code text.
 */
package com.obdera.talvivel.estudy.view;

import android.view.KeyEvent;
import android.view.View;

class SmsCodeKeyListener implements View.OnKeyListener {

    final SmsVerificationPhoneCode phoneCode;

    SmsCodeKeyListener(SmsVerificationPhoneCode smsVerificationPhoneCode) {
        this.phoneCode = smsVerificationPhoneCode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down acts, so one press removes one entry; with an empty list, returning false
        // lets the view handle the key.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (phoneCode.codes.size() > 0) {
                phoneCode.codes.remove(phoneCode.codes.size() - 1);
                phoneCode.refreshCodeText();
                return true;
            }
        }
        return false;
    }
}
