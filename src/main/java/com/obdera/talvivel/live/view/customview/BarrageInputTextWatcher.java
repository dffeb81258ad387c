/*
 * Keeps the barrage send button's selected state in step with whether barrageInput holds any text,
 * updating it on every edit of the field.
 */
package com.obdera.talvivel.live.view.customview;

import android.text.Editable;
import android.text.TextWatcher;

class BarrageInputTextWatcher implements TextWatcher {
    final SendBarrageEmojiView barrageView;

    BarrageInputTextWatcher(SendBarrageEmojiView barrageView) {
        this.barrageView = barrageView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's whole current text rather than s, so deleting the last character
        // deselects the button.
        if (barrageView.barrageInput.getText().toString().length() <= 0) {
            barrageView.sendButton.setSelected(false);
        } else {
            barrageView.sendButton.setSelected(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
