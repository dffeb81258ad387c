/*
 * Fills a popup list with playback speeds and highlights the one equal to the player's current
 * setting. Each row gets a SpeedClickListener that reads the adapter's popup and listener fields,
 * so setPopup must be called before any row can be tapped.
 */
package app.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;
import player.settings.PlayerSettings;

import java.util.List;

public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder> {
    PopupWindow popup;
    ResultListener<Float> listener;
    private List<Float> speeds;
    /**
     * Captured in onCreateViewHolder for colour lookups while binding; RecyclerView creates a
     * holder before binding it, so it is set by then.
     */
    private Context context;

    @Override
    public int getItemCount() {
        return speeds == null ? 0 : speeds.size();
    }

    public void setListener(ResultListener<Float> listener) {
        this.listener = listener;
    }

    @Override
    public SpeedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_player_speed_item, viewGroup, false);
        return new SpeedViewHolder(view);
    }

    public void setPopup(PopupWindow popup) {
        this.popup = popup;
    }

    public void setSpeeds(List<Float> speeds) {
        this.speeds = speeds;
    }

    @Override
    public void onBindViewHolder(SpeedViewHolder holder, int position) {
        final float speed = speeds.get(position);
        // The float is appended in its Java string form, e.g. 1.5f shows "1.5X" and 1f shows
        // "1.0X".
        holder.label.setText(speed + "X");
        // Compared with exact float equality, so a listed value is highlighted only if it matches
        // the stored speed exactly.
        if (PlayerSettings.getInstance().getPlaySpeed() == speed) {
            holder.label.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.text_color_8d96a3));
        }
        // A new listener is built on each bind, so it always holds this row's current speed.
        holder.itemView.setOnClickListener(new SpeedClickListener(this, speed));
    }

    public class SpeedViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public SpeedViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.speed_text);
        }
    }
}
