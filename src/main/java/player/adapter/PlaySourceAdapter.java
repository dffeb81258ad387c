/*
 * Lists play sources as selectable text rows and highlights each source whose select state is set.
 * A tap goes through PlaySourceClickListener, which rewrites the select state across the shared
 * sources list and notifies the optional PlaySourceListener. The list is held by reference.
 */
package player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.talvivel.live.model.entity.PlaySource;
import com.talrivel.talvivel.R;

import java.util.List;

public class PlaySourceAdapter extends RecyclerView.Adapter<SparseViewHolder> {

    private Context context;

    List<PlaySource> sources;

    PlaySourceListener listener;

    public PlaySourceAdapter(Context context, List<PlaySource> sources) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public int getItemCount() {
        return sources == null ? 0 : sources.size();
    }

    public void setListener(PlaySourceListener listener) {
        this.listener = listener;
    }

    @Override
    public SparseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.player_play_source_item, parent, false);
        return new SparseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SparseViewHolder holder, int position) {
        // The selected flag is set on both branches, so a recycled row does not keep the previous
        // source's highlight.
        if (sources.get(position).isSelectState()) {
            holder.getTextView(R.id.player_play_source_item).setSelected(true);
        } else {
            holder.getTextView(R.id.player_play_source_item).setSelected(false);
        }
        holder.getTextView(R.id.player_play_source_item).setOnClickListener(new PlaySourceClickListener(this, position));
        holder.getTextView(R.id.player_play_source_item).setText(sources.get(position).getSourceName());
    }

    /**
     * Receives the index of the source that was just marked selected.
     */
    public interface PlaySourceListener {

        void onSourceSelected(int position);

    }

}
