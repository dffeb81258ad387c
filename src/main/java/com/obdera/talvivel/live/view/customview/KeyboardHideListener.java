package com.obdera.talvivel.live.view.customview;

import android.view.View;

import live.callback.ChatRowClickListener;

import com.talrivel.talvivel.R;

/**
 * Each tap on a chat row hides the soft keyboard (only when a manager exists) and closes the emoji
 * panel, restoring the expression icon.
 */
class KeyboardHideListener implements ChatRowClickListener {
    final NewLiveChatLayout chatLayout;

    KeyboardHideListener(NewLiveChatLayout chatLayout) {
        this.chatLayout = chatLayout;

    }

    @Override
    public void onChatRowClick(int position) {
        //隐藏键盘
        if (chatLayout.inputMethodManager != null)
            chatLayout.inputMethodManager.hideSoftInputFromWindow(chatLayout.etChat.getWindowToken(), 0);
        //隐藏emoji选择面板
        chatLayout.emojiList.setVisibility(View.GONE);
        chatLayout.emojiShown = false;
        chatLayout.emojiButton.setImageDrawable(chatLayout.getResources().getDrawable(R.drawable.zhibo_expression));
    }
}
