/*
 * Filters and limits text typed into the profile edit field. For edit type 1 it runs the text
 * through the activity's stringFilter, keeps the caret at the end, and trims the text to 12
 * characters. For any other type it only copies the raw text into extraValue.
 */
package com.obdera.talvivel.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PersonalModifyTextWatcher implements TextWatcher {

    final PersonalModifyActivity activity;
    /**
     * The cap is 12 characters and applies only to type 1.
     */
    int maxLength;
    private int previousLength;
    int selectionEnd;

    PersonalModifyTextWatcher(PersonalModifyActivity activity) {
        this.activity = activity;
        maxLength = 12; // 设置昵称的最大长度
        previousLength = 0;
        selectionEnd = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.modifyType == 1) {
            // This value is replaced by the field length a few lines below, so only that later
            // value reaches afterTextChanged.
            previousLength = before + count;
            activity.title = activity.inputEdit.getText().toString();
            String filteredTitle = PersonalModifyActivity.stringFilter(activity.title);
            // setText is called only when filtering changed the text. setText fires this watcher
            // again, and the equality check stops that second pass from setting the text once
            // more.
            if (!activity.title.equals(filteredTitle)) {
                activity.inputEdit.setText(filteredTitle);
            }
            // After a possible setText, the caret is moved to the end so typing continues after
            // the last character.
            activity.inputEdit.setSelection(activity.inputEdit.length());
            previousLength = activity.inputEdit.length();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.modifyType == 1) {
            // Text beyond 12 characters is cut from index 12 up to the caret. For example, with 15
            // characters and the caret at 15, delete(12, 15) leaves 12.
            if (previousLength > maxLength) {
                selectionEnd = activity.inputEdit.getSelectionEnd();
                editable.delete(maxLength, selectionEnd);
            }
        } else {
            // Other edit types get no filtering or length limit.
            activity.extraValue = activity.inputEdit.getText().toString();
        }
    }
}
