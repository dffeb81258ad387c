package com.obdera.talvivel.estudy.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves each digit typed into the hidden edit text into phoneCode.codes (at most six), clears the
 * edit text again and redraws the code slots.
 */
class SmsCodeTextWatcher implements TextWatcher {

    private static final int MAX_CODES = 6;

    final SmsVerificationPhoneCode phoneCode;

    SmsCodeTextWatcher(SmsVerificationPhoneCode smsVerificationPhoneCode) {
        this.phoneCode = smsVerificationPhoneCode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null || editable.length() == 0) {
            return;
        }
        String typed = editable.toString();
        for (int i = 0; i < typed.length() && phoneCode.codes.size() < MAX_CODES; i++) {
            phoneCode.codes.add(String.valueOf(typed.charAt(i)));
        }
        // Clearing calls this watcher again with an empty text, which returns at once.
        phoneCode.codeEditText.setText("");
        phoneCode.refreshCodeText();
    }
}
