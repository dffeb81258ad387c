/*
 * Shows a course's chapters as expandable groups whose children are that chapter's videos, using
 * the advrecyclerview expandable adapter. setChapters stores the list and redraws. Counts, ids and
 * bindings all read from that list, and an unset list yields no groups. Group rows show the
 * chapter name, a video count and an icon that follows the expanded state. Child rows show the
 * title, start date, a status label and an icon chosen by position. Taps on a child's two status
 * labels go through TipsClickListener and BackClickListener to the ChapterChildListener given to
 * setListener.
 */
package app.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetLiveCourseInfo;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.talrivel.talvivel.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui.listener.ChapterChildListener;

public class ChapterExpandableAdapter extends AbstractExpandableItemAdapter<ChapterExpandableAdapter.GroupViewHolder,
        ChapterExpandableAdapter.ChildViewHolder> {

    /**
     * Null until setChapters is called. Every count and bind method reads straight from this list.
     */
    private List<GetLiveCourseInfo.ResultBean.ChapterListBean> chapters;
    private Context context;
    /**
     * Package-private so the click listener classes can read it at tap time. It may be null, and
     * they check for that.
     */
    ChapterChildListener listener;

    /**
     * Stable ids let the expandable list track items by getGroupId/getChildId instead of only by
     * position.
     */
    public ChapterExpandableAdapter(){
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        // With no chapters set, the list shows no groups, so no child or bind method is reached.
        return chapters==null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A chapter whose video list is null counts as having zero children.
        return (chapters == null || chapters.get(groupPosition).getVideoList() == null)
                ? 0 :chapters.get(groupPosition).getVideoList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is just its position, so ids stay tied to index order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its index within the group, so children at the same index in different
        // groups share an id.
        return childPosition;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition,
                                                   int x, int y,
                                                   boolean expand) {
        // Every group may be toggled, wherever in the row the tap lands.
        return true;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent,
                                                   int viewType) {
        context = parent.getContext();
        View groupView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.study_live_course_chapter_group_item_layout,
                        parent, false);
        return new GroupViewHolder(groupView);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent,
                                                   int viewType) {
        View childView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.study_live_course_chapter_child_item_layout,
                        parent, false);
        return new ChildViewHolder(childView);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition,
                                      int viewType) {
        holder.title.setText(chapters.get(groupPosition).getChapterName());
        // Uses the chapter's reported video count, not the size of its video list. For example, a
        // count of 5 gives "共5节".
        holder.count.setText("共"+chapters.get(groupPosition).getVideoCount()+"节");
        try {
            // Tests the expanded bit of the holder's state flags. The icon's selected state then
            // mirrors whether the group is open.
            if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                holder.icon.setSelected(true);
            } else {
                holder.icon.setSelected(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition,
                                      int childPosition, int viewType) {

        // Null entries inside the video list are tolerated. Only the label text and icon are
        // skipped for them.
        GetLiveCourseInfo.ResultBean.ChapterListBean.VideoListBean childItem =
                chapters.get(groupPosition).getVideoList().get(childPosition);
        if (childItem != null){
            holder.title.setText(childItem.getVideoName());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // new Date reads the value as milliseconds since the epoch. The result is formatted in
            // the device's default time zone, e.g. 0 gives "1970-01-01" in UTC.
            String date = format.format(new Date(childItem.getStartTime()));
            holder.startTime.setText(date);

            // Status "1" and "4" show only backState, while "2" and "3" show only tipsState. Any
            // other value leaves both labels as the recycled holder last had them.
            if (TextUtils.equals(childItem.getLiveStatus(),"1")){//未开始
                holder.backState.setVisibility(View.VISIBLE);
                holder.tipsState.setVisibility(View.GONE);
                holder.backState.setText("待开课");
            }else if (TextUtils.equals(childItem.getLiveStatus(),"2")){//直播中
                holder.backState.setVisibility(View.GONE);
                holder.tipsState.setVisibility(View.VISIBLE);
                holder.tipsState.setText("直播中");
            }else if (TextUtils.equals(childItem.getLiveStatus(),"3")){//直播结束
                holder.backState.setVisibility(View.GONE);
                holder.tipsState.setVisibility(View.VISIBLE);
                holder.tipsState.setText("回放");
            }
            // This is a separate if rather than an else-if, but the status values are exclusive,
            // so at most one branch runs.
            if (TextUtils.equals(childItem.getLiveStatus(),"4")){
                holder.backState.setVisibility(View.VISIBLE);
                holder.tipsState.setVisibility(View.GONE);
                holder.backState.setText("制作中");
            }

            // A single video gets list_one. Otherwise the first gets list_begin, the last gets
            // list_end and the rest get list_middle. For example, with 3 videos, index 0 is begin,
            // 1 is middle and 2 is end.
            if (chapters.get(groupPosition).getVideoList().size()==1){
                holder.icon.setBackgroundResource(R.drawable.list_one);
            }else {
                if (childPosition == 0){
                    holder.icon.setBackgroundResource(R.drawable.list_begin);
                }else if (childPosition == chapters.get(groupPosition).getVideoList().size()-1){
                    holder.icon.setBackgroundResource(R.drawable.list_end);
                }else {
                    holder.icon.setBackgroundResource(R.drawable.list_middle);
                }

            }

        }

        // A fresh pair of listeners is attached on every bind, even for a null item, so each tap
        // reports the positions of the current binding.
        holder.tipsState.setOnClickListener(new TipsClickListener(this,groupPosition, childPosition));
        holder.backState.setOnClickListener(new BackClickListener(this,groupPosition, childPosition));
    }

    /**
     * Keeps the given list reference and redraws every group and child.
     */
    public void setChapters(List<GetLiveCourseInfo.ResultBean.ChapterListBean> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public void setListener(ChapterChildListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a group row's title, count and expand-state icon views, looked up once per inflated
     * view.
     */
    public class GroupViewHolder extends AbstractExpandableItemViewHolder{
        private final TextView title;
        private final ImageView icon;
        private final TextView count;

        public GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.study_live_course_catalog_group_tv_title);
            icon = itemView.findViewById(R.id.study_live_course_catalog_group_iv);
            count = itemView.findViewById(R.id.study_live_course_catalog_group_tv_count);
        }
    }

    /**
     * Holds a child row's title, date, two status labels and position icon, looked up once per
     * inflated view.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder{
        private final TextView title;
        private final TextView startTime;
        private final TextView tipsState;
        private final TextView backState;
        private final ImageView icon;

        public ChildViewHolder(View itemView) {
            super(itemView);
            backState = itemView.findViewById(R.id.study_live_course_catalog_child_tv_back_state);
            tipsState = itemView.findViewById(R.id.study_live_course_catalog_child_tv_tips_state);
            startTime = itemView.findViewById(R.id.study_live_course_catalog_child_tv_live_start_time);
            title = itemView.findViewById(R.id.study_live_course_catalog_child_tv_title);
            icon = itemView.findViewById(R.id.study_live_course_catalog_child_iv);
        }
    }
}
