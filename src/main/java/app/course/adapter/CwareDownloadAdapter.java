/*
 * Lists course entries with their title and a count of download tasks, and hands the tapped entry
 * to a ResultListener. The data and the listener are set from outside. CwareDownloadClickListener
 * reads the package-visible listener field at tap time, so a listener set after binding still
 * takes effect.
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

public class CwareDownloadAdapter extends RecyclerView.Adapter<CwareDownloadAdapter.CwareDownloadViewHolder> {
    private List<CourseCw> cwares;
    /**
     * Read by CwareDownloadClickListener on each tap; while it is null, taps do nothing.
     */
    ResultListener<CourseCw> listener;

    @Override
    public int getItemCount() {
        return cwares == null ? 0 : cwares.size();
    }

    public void setCwares(List<CourseCw> cwares) {
        this.cwares = cwares;
    }

    @Override
    public CwareDownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_downloadcw_item, viewGroup, false);
        return new CwareDownloadViewHolder(view);
    }

    public void setListener(ResultListener<CourseCw> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CwareDownloadViewHolder holder, int position) {
        CourseCw cware = cwares.get(position);
        if (cware != null) {
            holder.title.setText(cware.getSelCourseTitle());
            // The count is the number followed by a fixed suffix, e.g. 3 becomes "3个任务".
            holder.count.setText(cware.getDownloadingNum() + "个任务");
        }
        // The listener is attached even for a null entry, which is then reported to the result
        // listener as null.
        holder.itemView.setOnClickListener(new CwareDownloadClickListener(this, cware));
    }

    public class CwareDownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        public CwareDownloadViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.video_name_TextView);
            count = (TextView) itemView.findViewById(R.id.num_TextView);
        }
    }
}
