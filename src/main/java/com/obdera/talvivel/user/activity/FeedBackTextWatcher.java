/*
 * Keeps the feedback screen's character counter and its cached content string in step with the
 * text field as the user types.
 */
package com.obdera.talvivel.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {

    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the activity's field rather than from s. The counter only shows
        // the count, for example "57/200", and does not enforce the limit.
        String textString = activity.contentEdit.getText().toString();
        int length = textString.length();
        activity.lengthText.setText(length + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the latest text into the activity's content field after every edit.
        activity.content = activity.contentEdit.getText().toString();
    }
}
