/*
 * Shows live chat messages in a RecyclerView. Each row gets the sender's avatar, name and message
 * text with emoji replaced, plus a click listener that reports the row's position to the
 * ChatRowClickListener set on the adapter. Messages are replaced all at once with setMessages or
 * added one at a time with addMessage, which keeps at most 300.
 */
package player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.talrivel.talvivel.R;

import live.callback.ChatRowClickListener;
import app.core.live.ui.util.EmojiUtil;
import app.live.view.ViewUtils;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    private Context context;

    /**
     * setMessages swaps in the caller's list itself, so later addMessage calls also change the
     * caller's list.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();

    ChatRowClickListener listener;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.live_chat_recycler_item_layout, null);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {

        ViewUtils.loadImage(holder.headImage, messages.get(position).getAvatar(), R.drawable.zhibo_avatar);
        holder.nameView.setText(messages.get(position).getUserName());
        SpannableString string = new SpannableString(messages.get(position).getMessage());
        EmojiUtil.replaceEmoji(context, string);
        holder.contentView.setText(string);
        // A new listener is attached on every bind. It holds the holder rather than the position,
        // so a click uses the holder's current adapter position.
        holder.itemView.setOnClickListener(new ChatClickListener(this, holder));

    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public void setMessages(ArrayList<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addMessage(ChatMessage message) {

        messages.add(message);

        // 最多保留 300 条消息
        if (messages.size() > 300) {
            messages.remove(0);
            notifyItemRemoved(0);
        }

        if (messages.size() > 0) {
            notifyItemInserted(messages.size() - 1);
        }

    }

    public void setListener(ChatRowClickListener listener) {
        this.listener = listener;
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        private final ImageView headImage;
        private final TextView nameView;
        private final TextView contentView;

        public ChatViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.new_live_chat_head_iv);
            nameView = itemView.findViewById(R.id.new_live_chat_name_tv);
            contentView = itemView.findViewById(R.id.new_live_chat_content_tv);
        }

    }

}
