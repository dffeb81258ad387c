/*
 * Lists course entries by title and reports the tapped entry to a ResultListener through
 * LocalCwareClickListener. It inflates the same row layout as LocalVideoAdapter and uses only its
 * name view.
 */
package app.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;

import java.util.List;

public class LocalCwareAdapter extends RecyclerView.Adapter<LocalCwareAdapter.LocalCwareViewHolder> {
    private List<CourseCw> cwares;
    /**
     * Read by LocalCwareClickListener when a row is tapped; taps are ignored while it is null.
     */
    ResultListener<CourseCw> listener;

    @Override
    public int getItemCount() {
        return cwares == null ? 0 : cwares.size();
    }

    public void setListener(ResultListener<CourseCw> listener) {
        this.listener = listener;
    }

    @Override
    public LocalCwareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_localvideo_item, viewGroup, false);
        return new LocalCwareViewHolder(view);
    }

    /**
     * Only stores the reference; rows change once the caller notifies the adapter.
     */
    public void setCwares(List<CourseCw> cwares) {
        this.cwares = cwares;
    }

    @Override
    public void onBindViewHolder(LocalCwareViewHolder holder, int position) {
        CourseCw cware = cwares.get(position);
        if (cware != null) {
            holder.name.setText(cware.getSelCourseTitle());
        }
        // Attached even when the entry is null, in which case the listener receives null.
        holder.itemView.setOnClickListener(new LocalCwareClickListener(this, cware));
    }

    public class LocalCwareViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public LocalCwareViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tv_video_name);
        }
    }
}
