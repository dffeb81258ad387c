/*
 * Shows a course's chapters as an expandable list. Each chapter is a group row with its name, its
 * video count and an arrow that reflects expansion. Each video is a child row with its name and a
 * started or upcoming label. Data comes in through setChapters, which replaces the list and
 * redraws. Counts are 0 while no list is set, and every group may expand or collapse.
 */
package app.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.CourseDetailsInfo;
import com.talrivel.talvivel.R;

import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * 课程详情-课程目录适配器
 */
public class CourseCatalogAdapter extends AbstractExpandableItemAdapter<CourseCatalogAdapter.CatalogGroupViewHolder, CourseCatalogAdapter.CatalogChildViewHolder> {

    /**
     * Captured when a group holder is created and reused to inflate child holders. A group holder
     * must therefore exist before any child holder is created.
     */
    private Context context;
    private List<CourseDetailsInfo.ResultBean.ChapterListBean> chapters;

    public CourseCatalogAdapter() {
        // Stable ids come from getGroupId and getChildId, which return plain positions.
        setHasStableIds(true);
    }

    @Override
    public CatalogGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null root means the item root is not laid out against the
        // RecyclerView's layout params from XML.
        View view = View.inflate(context, R.layout.study_course_catalog_group_item_layout, null);
        return new CatalogGroupViewHolder(view);
    }

    @Override
    public CatalogChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.study_course_catalog_child_item_layout, null);
        return new CatalogChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(CatalogGroupViewHolder holder, int groupPosition, int flatPosition) {
        holder.title.setText(chapters.get(groupPosition).getChapterName());
        int childCount = getChildCount(groupPosition);
        // For example, a chapter with 3 videos shows "共3节"; a chapter with a null video list shows
        // "共0节".
        holder.count.setText("共" + childCount + "节");

        try {
            int i = holder.getExpandStateFlags();
            // 4: 分组展开标志
            if ((i & 4) != 0) {
                // The arrow is set both ways on every bind, so a recycled holder never keeps the
                // previous group's arrow state.
                holder.arrow.setSelected(true);
            } else {
                holder.arrow.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBindChildViewHolder(CatalogChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        holder.title.setText(chapters.get(groupPosition).getVideoList().get(childPosition).getVideoName());

        String stateText;
        // TextUtils.equals tolerates null. Only videoType "1" is shown as started; "0", null or
        // any other value shows as upcoming.
        if (TextUtils.equals(chapters.get(groupPosition).getVideoList().get(childPosition).getVideoType(), "1")) {
            stateText = "已开课";
        } else {
            stateText = "即将开课";
        }
        holder.state.setText(stateText);

    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(CatalogGroupViewHolder holder, int groupPosition, int childPosition, int flatPosition, boolean groupSelected) {
        return true;
    }


    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null chapter list or a null video list gives 0 children. The group position must be
        // within the chapter list, or get throws.
        return (chapters != null && chapters.get(groupPosition).getVideoList() != null) ? chapters.get(groupPosition).getVideoList().size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child position alone, so children at the same index in different
        // groups share an id.
        return childPosition;
    }

    public void setChapters(List<CourseDetailsInfo.ResultBean.ChapterListBean> chapters) {
        // The list is stored by reference, so later changes to it by the caller show up on the
        // next bind.
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public class CatalogGroupViewHolder extends AbstractExpandableItemViewHolder {

        private final TextView title;
        private final ImageView arrow;
        private final TextView count;

        public CatalogGroupViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.study_course_catalog_group_tv_title);
            arrow = itemView.findViewById(R.id.study_course_catalog_group_iv);
            count = itemView.findViewById(R.id.study_course_catalog_group_tv_count);
        }


    }

    public class CatalogChildViewHolder extends AbstractExpandableItemViewHolder {

        private final TextView title;
        private final TextView state;

        public CatalogChildViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.study_course_catalog_child_tv_title);
            state = itemView.findViewById(R.id.study_course_catalog_child_tv_state);
        }

    }
}
