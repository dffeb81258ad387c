/*
 * Lists a course's chapters as expandable groups with their videos as children for playback
 * selection. setVideoParts supplies the data. setSelectedVideoId marks the video being played and
 * rebinds every row. Child rows pick a download icon from the player's audio or video mode. Group
 * rows expand on touch through the library, and binding uses the context taken when holders are
 * created.
 */
package app.course.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import player.settings.PlayerSettings;

import java.util.List;

public class VideoAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<VideoAdapter.ChapterViewHolder, VideoAdapter.VideoViewHolder> {
    ResultListener<Video> videoListener;
    private List<VideoPart> videoParts;
    private Context        context;
    /**
     * Id of the highlighted video. It starts empty, so a video is highlighted only after
     * setSelectedVideoId, unless a video's id is itself empty.
     */
    private String selectedVideoId = "";

    public VideoAdapter() {
        // Group and child ids are their positions, so group 3 has id 3.
        this.setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return videoParts == null ? 0 : videoParts.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // videoParts is non-null here because getGroupCount reports 0 until setVideoParts supplies
        // a list.
        VideoPart part = videoParts.get(groupPosition);
        return part.getVideos() == null ? 0 : part.getVideos().size();
    }

    @Override
    public ChapterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Kept for the bind methods, which load colours and drawables through it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_chapter_item, parent, false);
        return new ChapterViewHolder(view);
    }

    public void setVideoListener(ResultListener<Video> videoListener) {
        this.videoListener = videoListener;
    }

    public void setVideoParts(List<VideoPart> videoParts) {
        this.videoParts = videoParts;
    }

    @Override
    public VideoViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_video_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(ChapterViewHolder holder, int groupPosition, int viewType) {
        final VideoPart part = videoParts.get(groupPosition);
        if (part != null) {
            holder.nameView.setText(part.getChaptertName());
        }
        // Bit 4 of holder.getExpandStateFlags() picks the chapter icon. Any failure is printed and leaves the icon
        // as the recycled view had it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                    holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.list_km_btn_sq));
                } else {
                    holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.list_km_btn_zk));
                }
            } else {
                if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                    holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_km_btn_sq));
                } else {
                    holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_km_btn_zk));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(VideoViewHolder holder, int groupPosition, int childPosition, int viewType) {
        VideoPart part = videoParts.get(groupPosition);
        final Video video = part.getVideos().get(childPosition);
        if (video != null) {
            // The comparison is called on the video's id, so a null selectedVideoId matches
            // nothing. The match shows the playing icon and the main colour; every other row is
            // reset, which clears leftovers on recycled views.
            if (video.getVideoID().equals(selectedVideoId)) {
                holder.playingIcon.setVisibility(View.VISIBLE);
                holder.nameView.setSelected(true);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                holder.playingIcon.setVisibility(View.GONE);
                holder.nameView.setSelected(false);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_222222));
            }

            // The download icon needs status 1 and a media type that fits the player mode. In
            // audio mode, status 1 with media type 1 shows it. In video mode, it needs media type
            // 0. Any other pair hides it.
            if (PlayerSettings.getInstance().isPlayAudio()) {
                if (video.getDownloadStatus() == 1 && video.getMediaType() == 1) {
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.downloadIcon.setVisibility(View.GONE);
                }
            } else {
                if (video.getDownloadStatus() == 1 && video.getMediaType() == 0) {
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.downloadIcon.setVisibility(View.GONE);
                }
            }

            holder.nameView.setText(video.getVideoName());
        }
        holder.itemView.setOnClickListener(new ItemVideoClickListener(this, video));
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
     * drawn in one pass.
     */
    public void setSelectedVideoId(String videoId) {
        selectedVideoId = videoId;
        this.notifyDataSetChanged();
    }


    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ChapterViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning true lets the library expand or collapse a chapter when its row is touched, so
        // no click listener is set on groups.
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    /**
     * Its view fields are private to this holder, and only onBindChildViewHolder fills them.
     */
    public class VideoViewHolder extends AbstractExpandableItemViewHolder {
        private TextView  nameView;
        private ImageView downloadIcon;
        private ImageView playingIcon;


        public VideoViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_video_name);
            downloadIcon = (ImageView) itemView.findViewById(R.id.iv_download_icon);
            playingIcon = (ImageView) itemView.findViewById(R.id.iv_isplayer);
        }

    }

    public class ChapterViewHolder extends AbstractExpandableItemViewHolder {
        public TextView  nameView;
        public ImageView iconView;


        public ChapterViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_chapterName);
            iconView = (ImageView) v.findViewById(R.id.iv_chapter);
        }

    }


}
