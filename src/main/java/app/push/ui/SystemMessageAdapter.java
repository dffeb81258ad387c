/*
 * RecyclerView adapter that shows system push messages, one inflated row per SystemMessageBean.
 * setMessages swaps the backing list reference. onCreateViewHolder inflates a row whose views
 * MessageViewHolder looks up once, and onBindViewHolder writes each message's add time and content
 * into the date and audio-content views.
 */
package app.push.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.jpush.entity.SystemMessageBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MessageViewHolder> {
    private List<SystemMessageBean> messages;
    private Context context;

    /**
     * Only the reference is replaced and no change is notified, so the caller must notify the
     * adapter for the list to redraw.
     */
    public void setMessages(List<SystemMessageBean> messages){
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setMessages is
        // called.
        return (messages == null ? 0 : messages.size());
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int i) {
        // Only the date and audio-content views are filled; the icon, title and video-content
        // views keep what the layout gives them.
        holder.dateView.setText(messages.get(i).getAddTime());
        holder.audioContentView.setText(messages.get(i).getContext());
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        View messageItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jpush_jmessage_item, viewGroup, false);
        return new MessageViewHolder(messageItem);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView dateView;
        private TextView titleView;
        private TextView videoContentView;
        private TextView audioContentView;

        /**
         * The findViewById lookups run once per inflated row, not on each bind.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_ic_push);
            dateView = (TextView) itemView.findViewById(R.id.tv_push_date);
            titleView = (TextView) itemView.findViewById(R.id.jpush_msg_title);
            videoContentView = (TextView) itemView.findViewById(R.id.jpush_msg_content_video);
            audioContentView = (TextView) itemView.findViewById(R.id.jpush_msg_content_audio);
        }
    }

}
