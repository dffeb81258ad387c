/*
 * On click, closes the chat emoji panel and resets emojiShown and the button icon to the same
 * state the toggle's closing branch leaves, so the toggle's next click reopens the panel.
 */
package com.obdera.talvivel.live.view.customview;

import android.view.View;

import com.talrivel.talvivel.R;

class HideEmojiPanelClickListener implements View.OnClickListener {
    final NewLiveChatLayout chatLayout;

    HideEmojiPanelClickListener(NewLiveChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    @Override
    public void onClick(View v) {
        chatLayout.emojiList.setVisibility(View.GONE);
        chatLayout.emojiShown = false;
        chatLayout.emojiButton.setImageDrawable(chatLayout.getResources().getDrawable(R.drawable.zhibo_expression));
    }
}
