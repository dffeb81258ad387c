/*
 * Shows queued and paused video downloads with a name, an optional selection checkbox, a progress
 * bar, size text and a status label. For each row it builds a DownloadKey from the video's course
 * id, video id and media type. It checks that key against the manager's queued keys and against
 * DownloadCenter's current task to choose between the running, waiting and paused states. Edit
 * mode and the video list are set from outside and apply on the next bind; taps go through
 * DownloadingVideoClickListener to the listener field.
 */
package app.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.module.download.task.DownloadKey;
import base.module.download.task.DownloadItem;
import app.media.MediaItem;
import com.obdera.classroom.cwarepackage.download.DownloadCenter;
import com.obdera.classroom.cwarepackage.download.DownloadManager;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;

import java.util.List;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.DownloadingViewHolder> {
    private List<Video> videos;
    /**
     * Supplies the collection of queued download keys checked on every bind.
     */
    private final DownloadManager downloadManager;
    /**
     * When true, every bound row shows its selection checkbox.
     */
    private boolean editMode;
    ResultListener<Video> listener;

    public DownloadingAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public DownloadingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_downloading_item, viewGroup, false);
        return new DownloadingViewHolder(view);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(ResultListener<Video> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DownloadingViewHolder holder, int position) {
        Video video = videos.get(position);
        if (video != null) {
            holder.name.setText(video.getVideoName());
            if (video.isChecked()) {
                holder.selectIcon.setImageResource(R.drawable.checkbox_xz);
            } else {
                holder.selectIcon.setImageResource(R.drawable.checkbox_wxz);
            }

            if (editMode) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }

            // Fetched once per bind; when it is null, every queued row falls into the waiting
            // branch.
            DownloadItem currentTask = DownloadCenter.getCurrentTask();
            DownloadKey downloadIndex = new DownloadKey(video.getCwID(), video.getVideoID(), String.valueOf(video.getMediaType()));
            // A queued row is either the running task or waiting; a row outside the queue is drawn
            // as paused only when its download status is 4.
            if (downloadManager.getDownloadKeys().contains(downloadIndex)) {
                if (currentTask != null && currentTask.getDownloadIndex().equals(downloadIndex)) {
                    if (video.getDownloadSize() > 0) {
                        // For the running task the stored percent is preferred, and a stored 0
                        // falls back to computing it from the sizes.
                        int percent = video.getPercent();
                        if (percent == 0) {
                            percent = calculatePercent(video);
                        }
                        holder.progressBar.setProgress(percent);
                        // Sizes are shown in whole mebibytes by integer division, e.g. 12,500,000
                        // of 52,428,800 bytes reads "11M/50M".
                        holder.percentText.setText((video.getDownloadSize() / (1024 * 1024)) + "M/" + (video.getFileSize() / (1024 * 1024)) + "M");
                    } else {
                        // A download with no bytes yet shows an empty bar and no size text.
                        holder.progressBar.setProgress(0);
                        holder.percentText.setText("");
                    }
                    holder.statusText.setText("下载中");
                } else {
                    if (video.getDownloadSize() > 0) {
                        holder.progressBar.setProgress(calculatePercent(video));
                        holder.percentText.setText((video.getDownloadSize() / (1024 * 1024)) + "M/" + (video.getFileSize() / (1024 * 1024)) + "M");
                    } else {
                        holder.progressBar.setProgress(0);
                        holder.percentText.setText("");
                    }
                    holder.statusText.setText("等待中");
                }
            } else if (video.getDownloadStatus() == 4) {
                if (video.getDownloadSize() > 0) {
                    holder.progressBar.setProgress(calculatePercent(video));
                    holder.percentText.setText((video.getDownloadSize() / (1024 * 1024)) + "M/" + (video.getFileSize() / (1024 * 1024)) + "M");
                } else {
                    holder.progressBar.setProgress(0);
                    holder.percentText.setText("");
                }
                holder.statusText.setText("暂停");
            }

            // Only non-null videos get a click listener.
            holder.itemView.setOnClickListener(new DownloadingVideoClickListener(this, video));
        }
    }

    // Downloaded share of the file in percent, 0 when the size is unknown
    private int calculatePercent(MediaItem mediaItem) {
        try {
            if (mediaItem.getFileSize() > 0) {
                // Files under 100 bytes give a unit of 0 and return 0; otherwise the result is the
                // downloaded size over one hundredth of the file size, e.g. 12,500,000 /
                // (50,000,000 / 100 = 500,000) = 25.
                int unit = mediaItem.getFileSize() / 100;
                return unit != 0 ? mediaItem.getDownloadSize() / unit : 0;
            }
        } catch (java.lang.ArithmeticException e) {
            // The exception is logged and the method falls through to return 0.
            e.printStackTrace();
        }
        return 0;
    }

    public class DownloadingViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        private ImageView selectIcon;
        private TextView percentText;
        private TextView statusText;
        private ProgressBar progressBar;

        public DownloadingViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.video_name_TextView);
            icon = (ImageView) itemView.findViewById(R.id.iv_download_icon_ImageView);
            percentText = (TextView) itemView.findViewById(R.id.percent_TextView);
            statusText = (TextView) itemView.findViewById(R.id.status_name_TextView);
            selectIcon = (ImageView) itemView.findViewById(R.id.video_select_ImageView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.percent_ProgressBar);
        }
    }
}
