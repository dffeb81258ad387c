package player.adapter;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

    final ChatAdapter adapter;

    final ChatAdapter.ChatViewHolder holder;

    ChatClickListener(ChatAdapter adapter, ChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the row's position follows the removal of older messages.
        this.adapter.listener.onChatRowClick(this.holder.getAdapterPosition());
    }

}
