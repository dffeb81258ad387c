/*
 * Lists videos by name with a checkbox whose image follows each video's checked flag and whose
 * visibility follows the adapter's edit mode. Edit mode and the list are set from outside and
 * apply on the next bind. A tap passes the video, checked or not, to the listener through
 * LocalVideoClickListener; the adapter itself never changes a video's checked flag.
 */
package app.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;

import java.util.List;

public class LocalVideoAdapter extends RecyclerView.Adapter<LocalVideoAdapter.LocalVideoViewHolder> {
    private List<Video> videos;
    /**
     * Read on each bind and false from construction, so checkboxes start hidden.
     */
    private boolean editMode;
    private boolean allSelected;
    ResultListener<Video> listener;

    public LocalVideoAdapter() {
        editMode = false;
        allSelected = false;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public LocalVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_localvideo_item, viewGroup, false);
        return new LocalVideoViewHolder(view);
    }

    public void setListener(ResultListener<Video> listener) {
        this.listener = listener;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(LocalVideoViewHolder holder, int position) {

        Video video = videos.get(position);

        if (video != null) {
            // The checked state is kept on the Video object, not in the holder, so it survives row
            // recycling.
            if (video.isChecked()) {
                holder.selectIcon.setImageResource(R.drawable.checkbox_xz);
            } else {
                holder.selectIcon.setImageResource(R.drawable.checkbox_wxz);
            }

            // Visibility is set on every bind in both branches, so a recycled row never keeps the
            // previous mode.
            if (editMode) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }

            holder.name.setText(video.getVideoName());
        }

        // Set for every row, including a null entry, which reaches the listener as null.
        holder.itemView.setOnClickListener(new LocalVideoClickListener(this, video));
    }

    public class LocalVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView name;

        public LocalVideoViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tv_video_name);
            selectIcon = (ImageView) itemView.findViewById(R.id.video_selectImageView);
        }
    }
}
