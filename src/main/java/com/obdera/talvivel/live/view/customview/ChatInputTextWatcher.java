/*
 * Selects the chat send button while etChat holds text and deselects it when the field is empty,
 * on each text change.
 */
package com.obdera.talvivel.live.view.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 聊天输入框的监听器，内容为空时取消发送按钮的选中状态
 */
class ChatInputTextWatcher implements TextWatcher {
    final NewLiveChatLayout chatLayout ;


    ChatInputTextWatcher(NewLiveChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the full field text, not s; a field holding only spaces has length above zero and
        // still selects the button.
        if (chatLayout.etChat.getText().toString().length() <= 0) {
            chatLayout.sendButton.setSelected(false);
        } else {
            chatLayout.sendButton.setSelected(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
