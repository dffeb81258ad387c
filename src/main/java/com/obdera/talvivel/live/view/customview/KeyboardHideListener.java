package com.obdera.talvivel.live.view.customview;

import android.view.View;

import live.callback.TimeUpdateListener;

import com.talrivel.talvivel.R;

/**
 * Each time update hides the soft keyboard (only when a manager exists) and closes the emoji
 * panel, restoring the expression icon.
 */
class KeyboardHideListener implements TimeUpdateListener {
    final NewLiveChatLayout chatLayout;

    KeyboardHideListener(NewLiveChatLayout chatLayout) {
        this.chatLayout = chatLayout;

    }

    @Override
    public void onTimeUpdate(int progress) {
        //隐藏键盘
        if (chatLayout.inputMethodManager != null)
            chatLayout.inputMethodManager.hideSoftInputFromWindow(chatLayout.etChat.getWindowToken(), 0);
        //隐藏emoji选择面板
        chatLayout.emojiList.setVisibility(View.GONE);
        chatLayout.emojiShown = false;
        chatLayout.emojiButton.setImageDrawable(chatLayout.getResources().getDrawable(R.drawable.zhibo_expression));
    }
}
