/*
 * Shows every entry of EmojiUtil.emojiIds as a clickable image. The item count is that array's
 * length, or 0 when the array is null. A click reports the bound position to the EmojiPickListener
 * set on the adapter, so the listener receives an index into emojiIds.
 */
package player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrivel.talvivel.R;

import live.callback.EmojiPickListener;
import app.core.live.ui.util.EmojiUtil;
import app.live.view.ViewUtils;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    public EmojiAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    EmojiPickListener listener;

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's context and no parent.
        View view = View.inflate(context, R.layout.new_live_item_emoji, null);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        ViewUtils.loadImageResource(context, holder.emojiView, EmojiUtil.emojiIds[position]);
        // The position is captured at bind time and passed back unchanged on click.
        holder.itemView.setOnClickListener(new EmojiClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return EmojiUtil.emojiIds == null ? 0 : EmojiUtil.emojiIds.length;
    }

    public void setListener(EmojiPickListener listener) {
        this.listener = listener;
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {

        private final ImageView emojiView;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            emojiView = itemView.findViewById(R.id.id_item_emoji);
        }

    }

}
