/*
 * Shows a course's chapters as expandable groups, each holding its videos, on a screen where the
 * user picks videos to download. setChapters supplies the list and a download type; the bind
 * methods then set checkbox and download icons from each video's status and from the shared
 * download manager's keys. Row and icon clicks go to small listener classes that read the
 * package-private videoListener, chapterListener and expandManager when clicked. Binding uses the
 * context captured when view holders are created.
 */
package app.course.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.classroom.cwarepackage.download.DownloadCenter;
import com.obdera.classroom.cwarepackage.download.DownloadManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.ResultListener;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;
import base.module.download.task.DownloadKey;
import base.module.download.task.DownloadItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

public class DownloadAdapter extends AbstractExpandableItemAdapter<DownloadAdapter.DownloadChapterViewHolder,
        DownloadAdapter.DownloadVideoViewHolder> {
    private       Context              context;
    /**
     * Package-private so VideoClickListener and ChapterSelectListener can read it when clicked.
     * While null, their clicks are ignored.
     */
    ResultListener<Video> videoListener;
    ResultListener<VideoPart>      chapterListener;
    private final String                   courseId;
    private       List<VideoPart>          chapters;
    private       String                   selectedVideoId = "";
    /**
     * Selects which URLs make a video selectable in onBindChildViewHolder: 0 checks the HD and
     * normal video URLs, 1 checks the audio URL.
     */
    private       int                      downloadType;
    private final DownloadManager          downloadManager;
    /**
     * Package-private so ExpandToggleListener can expand or collapse a group by position.
     */
    RecyclerViewExpandableItemManager      expandManager;

    public DownloadAdapter(DownloadManager dlManager, String courseId, RecyclerViewExpandableItemManager expandable) {
        this.expandManager = expandable;
        this.downloadManager = dlManager;
        this.courseId = courseId;
        // Ids are the positions themselves: chapter 2 has group id 2, and its first video has
        // child id 0.
        this.setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    public void setChapterListener(ResultListener<VideoPart> chapterListener) {
        this.chapterListener = chapterListener;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // chapters is non-null here because getGroupCount returns 0 until setChapters supplies a
        // list, so no group position exists before then.
        VideoPart part = chapters.get(groupPosition);
        return part.getVideos() == null ? 0 : part.getVideos().size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public void setVideoListener(ResultListener<Video> videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public DownloadChapterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Both bind methods read colours and drawables through context, so it must be set before
        // the first bind. RecyclerView always creates a holder before binding it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_download_chapter_item, parent,
                false);
        return new DownloadChapterViewHolder(view);
    }


    /**
     * Nothing is redrawn here; the caller must notify the adapter after changing chapters or type.
     */
    public void setChapters(List<VideoPart> chapters, int type) {
        this.chapters = chapters;
        this.downloadType = type;
    }

    @Override
    public DownloadAdapter.DownloadVideoViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_download_video_item, parent,
                false);
        return new DownloadVideoViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(DownloadChapterViewHolder holder, int groupPosition, int viewType) {
        VideoPart part = chapters.get(groupPosition);
        if (part != null) {
            holder.nameView.setText(part.getChaptertName());
        }


        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Bitwise test of the library's expanded flag: an expanded group gets the
                // list_km_btn_sq background, a collapsed one list_km_btn_zk.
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

            // 默认隐藏勾选框
            holder.selectIcon.setVisibility(View.INVISIBLE);

            List<Video> videos = part.getVideos();

            // The chapter checkbox appears if at least one video has download status 0. The first
            // such video ends the loop, and part.isChecked() chooses the checked or unchecked
            // image.
            for (Video video : videos) {
                if (video.getDownloadStatus() == 0) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    if (part.isChecked()) {
                        holder.selectIcon.setImageResource(R.drawable.checkbox_xz);
                    } else {
                        holder.selectIcon.setImageResource(R.drawable.checkbox_wxz);
                    }
                    break;
                }
            }

            // Each bind attaches fresh listeners, so a recycled holder always carries the chapter
            // and position of its current group.
            holder.selectIcon.setOnClickListener(new ChapterSelectListener(this, part));
            holder.itemView.setOnClickListener(new ExpandToggleListener(this, holder, groupPosition));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(DownloadVideoViewHolder holder, int groupPosition, int childPosition, int viewType) {
        VideoPart part = chapters.get(groupPosition);
        Video video = part.getVideos().get(childPosition);
        if (video != null) {
            holder.nameView.setText(video.getVideoName());


            if (video.isChecked()) {
                holder.selectIcon.setImageResource(R.drawable.checkbox_xz);
            } else {
                holder.selectIcon.setImageResource(R.drawable.checkbox_wxz);
            }

            // The key joins courseId, the video id and the media type as text. For course "c1",
            // video "v9" and media type 1, it is ("c1", "v9", "1").
            DownloadItem downloadTask = DownloadCenter.getInstance();
            DownloadKey key = new DownloadKey(courseId, video.getVideoID(), String.valueOf(video
                    .getMediaType()));

            // 查看该视频是否正有任务在下载
            boolean isDownloading = false;
            // Membership is tested with contains, so it depends on how DownloadKey compares two
            // keys.
            if (downloadManager.getDownloadKeys().contains(key)) {
                isDownloading = true;
            }

            // Reset on every bind because a recycled holder may still show the icon from another
            // video. Only status 1 turns it back on below.
            holder.downloadIcon.setVisibility(View.INVISIBLE);

            // A video whose key is already in the manager gets no checkbox, so it cannot be
            // selected a second time.
            if (isDownloading) {
                holder.selectIcon.setVisibility(View.INVISIBLE);
                if (downloadTask != null && downloadTask.getDownloadIndex().equals(key)) {
                }
            } else {
                if (video.getDownloadStatus() == 0) {
                    // Since && binds tighter than ||, this reads (type 0 and both video URLs
                    // empty) or (type 1 and audio URL empty). With type 1, an empty audio URL and
                    // a set video URL, the row is greyed and has no checkbox. With type 0, the
                    // same video stays selectable.
                    if (downloadType == 0 && StringUtils.isEmpty(video.getVideoHDUrl()) &&
                            StringUtils.isEmpty(video.getVideoUrl()) || downloadType == 1 &&
                            StringUtils.isEmpty(video.getAudioUrl())) {
                        // 视频URL或音频URL为空，不显示勾选框，且字体颜色为灰色
                        holder.selectIcon.setVisibility(View.INVISIBLE);
                        holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_C3C3C3));
                    } else {
                        holder.selectIcon.setVisibility(View.VISIBLE);
                        holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_222222));
                    }
                } else if (video.getDownloadStatus() == 1) {
                    holder.selectIcon.setVisibility(View.INVISIBLE);
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                } else if (video.getDownloadStatus() == 4) {
                    holder.selectIcon.setVisibility(View.INVISIBLE);

                }
            }
            // The row click sends this video to videoListener whatever its status, including rows
            // without a checkbox.
            holder.itemView.setOnClickListener(new VideoClickListener(this, video));
        }
    }


    @Override
    public boolean onCheckCanExpandOrCollapseGroup(DownloadChapterViewHolder holder, int groupPosition, int x, int y,
                                                   boolean expand) {
        // Returning false keeps the library from toggling a group on touch. Expansion happens only
        // through the ExpandToggleListener set on the chapter row.
        return false;
    }


    /**
     * The fields are public, and ExpandToggleListener holds this holder to read its expand state
     * flags when clicked.
     */
    public class DownloadChapterViewHolder extends AbstractExpandableItemViewHolder {
        public TextView  nameView;
        public ImageView iconView;
        public ImageView selectIcon;


        public DownloadChapterViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.chapter_name_TextView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_chapter_ImageView);
            selectIcon = (ImageView) itemView.findViewById(R.id.chapter_select_ImageView);
        }

    }

    /**
     * Views are looked up once here; onBindChildViewHolder sets their visibility, image and colour
     * on each bind.
     */
    public class DownloadVideoViewHolder extends AbstractExpandableItemViewHolder {
        private TextView  nameView;
        private ImageView downloadIcon;
        private ImageView selectIcon;


        public DownloadVideoViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.video_name_TextView);
            downloadIcon = (ImageView) itemView.findViewById(R.id.iv_download_icon);
            selectIcon = (ImageView) itemView.findViewById(R.id.video_select_ImageView);
        }
    }

}
