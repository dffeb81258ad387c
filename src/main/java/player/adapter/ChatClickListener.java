package player.adapter;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

    final ChatAdapter adapter;

    final int position;

    ChatClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onChatRowClick(this.position);
    }

}
