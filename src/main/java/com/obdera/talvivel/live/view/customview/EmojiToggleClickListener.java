/*
 * Switches the chat emoji panel open or closed on each click, using emojiShown as the state and
 * keeping the list's visibility and the button icon matched to it.
 */
package com.obdera.talvivel.live.view.customview;

import android.view.View;

import com.talrivel.talvivel.R;

class EmojiToggleClickListener implements View.OnClickListener {
    final NewLiveChatLayout chatLayout;

    EmojiToggleClickListener(NewLiveChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    @Override
    public void onClick(View v) {
        if (!chatLayout.emojiShown) {
            // Hides the soft keyboard only when a manager exists, then shows the panel; the icon
            // becomes the keyboard image while the panel is open.
            if (chatLayout.inputMethodManager != null)
                chatLayout.inputMethodManager.hideSoftInputFromWindow(chatLayout.etChat.getWindowToken(), 0);
            chatLayout.emojiList.setVisibility(View.VISIBLE);
            chatLayout.emojiShown = true;
            chatLayout.emojiButton.setImageDrawable(chatLayout.getResources().getDrawable(R.drawable.zhibo_keyboard));
        } else {
            chatLayout.emojiList.setVisibility(View.GONE);
            chatLayout.emojiShown = false;
            chatLayout.emojiButton.setImageDrawable(chatLayout.getResources().getDrawable(R.drawable.zhibo_expression));
        }
    }
}
