/*
 * Builds a two-level expandable list for AbstractExpandableItemAdapter. Each CourseAndPointsBean
 * is a group row with its course name, question count and select state, and its point list
 * supplies child rows showing a point name and count. setCourses swaps the data and redraws
 * everything. setListener stores a CatalogGroupListener that PointGroupSelectListener and
 * PointGroupClickListener read from the package-visible field when a group's icon or row is
 * tapped. Child rows get no click handling here, and group and child ids are plain positions,
 * declared stable by the constructor.
 */
package talvivel.exam.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import com.talrivel.talvivel.R;

import java.util.List;

import app.questionbank.home.view.CatalogGroupListener;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class PointCatalogAdapter extends AbstractExpandableItemAdapter<PointCatalogAdapter.PointGroupHolder, PointCatalogAdapter.PointChildHolder> {
    private List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> courses;
    private Context context;
    /**
     * Package-visible so the group listeners in this package can read it on every tap; while it is
     * null, taps do nothing.
     */
    CatalogGroupListener listener;

    public void setCourses(List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public PointCatalogAdapter() {
        // Declares ids stable; they come from getGroupId and getChildId, which return positions.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so no group is bound before setCourses.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A course whose point list is null gets no child rows instead of failing; groupPosition
        // must still be within the courses list.
        if (courses != null && courses.get(groupPosition).getPointList() != null) {
            return courses.get(groupPosition).getPointList().size();
        }
        return 0;
    }

    @Override
    public PointGroupHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for onCreateChildViewHolder(ViewGroup, int), which inflates child rows with it, so a group holder must be
        // created before any child holder.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.export_topic_catalog_group_item_layout, viewGroup, false);
        return new PointGroupHolder(view);
    }

    @Override
    public PointChildHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.export_topic_catalog_child_item_layout, viewGroup, false);
        return new PointChildHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(PointGroupHolder groupHolder, int groupPosition, int viewType) {
        groupHolder.titleView.setText(courses.get(groupPosition).getCourseName());
        String couQuesCount = courses.get(groupPosition).getCouQuesCount();
        // The count is the bean's raw string followed by 道, so "8" is displayed as "8道".
        groupHolder.countView.setText(couQuesCount + "道");
        // Both branches are needed because a recycled group holder may still carry the previous
        // course's selected state.
        if (courses.get(groupPosition).isSelectFlag()) {
            groupHolder.selectView.setSelected(true);
        } else {
            groupHolder.selectView.setSelected(false);
        }
        // The icon and the row get separate listeners: taps on the icon report onGroupSelect, taps
        // elsewhere on the row onGroupClick, both with groupPosition.
        groupHolder.selectView.setOnClickListener(new PointGroupSelectListener(this, groupPosition));
        groupHolder.itemView.setOnClickListener(new PointGroupClickListener(this, groupPosition));
    }

    @Override
    public void onBindChildViewHolder(PointChildHolder childHolder, int groupPosition, int childPosition, int viewType) {
        // groupPosition picks the course and childPosition the point within it; viewType is unused.
        childHolder.titleView.setText(courses.get(groupPosition).getPointList().get(childPosition).getPointName());
        childHolder.countView.setText(courses.get(groupPosition).getPointList().get(childPosition).getPoiQuesCount() + "道");
    }

    public void setListener(CatalogGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(PointGroupHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning true lets any touch on a group row expand or collapse it, whatever the
        // coordinates or direction.
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its index inside its course, so the same value repeats across groups.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its position, so the second course has id 1.
        return groupPosition;
    }

    /**
     * Holds the group row's title, select icon and question count, all found in the group layout.
     */
    public class PointGroupHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleView;
        private final ImageView selectView;
        private final TextView countView;

        public PointGroupHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.export_topic_recycler_item_title_tv);
            selectView = view.findViewById(R.id.export_topic_recycler_item_select_iv);
            countView = view.findViewById(R.id.export_topic_recycler_item_topic_count_tv);
        }
    }

    /**
     * Holds the child row's title and count; unlike the group row, it has no select icon.
     */
    public class PointChildHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleView;
        private final TextView countView;

        public PointChildHolder(View view) {
            super(view);
            countView = view.findViewById(R.id.export_topic_recycler_item_topic_count_tv);
            titleView = view.findViewById(R.id.export_topic_recycler_item_title_tv);
        }
    }
}
