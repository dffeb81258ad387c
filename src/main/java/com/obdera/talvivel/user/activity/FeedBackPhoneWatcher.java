package com.obdera.talvivel.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the screen's phone field in step with the contact box, which submit reads.
 */
class FeedBackPhoneWatcher implements TextWatcher {

    final FeedBackActivity activity;

    FeedBackPhoneWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phone = activity.phoneEdit.getText().toString();
    }
}
