/*
 * Expandable two-level list built on the advrecyclerview AbstractExpandableItemAdapter. Groups are
 * CourseAndPointsBean entries, and children are their point lists. Group rows show the course
 * name, the question count and an expand icon taken from the holder's expand state flags. Child
 * rows show the point name and count, with a divider under every point except the last point of
 * the last course. Child clicks go through ErrorPointClickListener, which hands the course and
 * point indexes from bind time to the OnItemClickListener set here.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class ErrorPointAdapter
        extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<ErrorPointAdapter.CourseViewHolder, ErrorPointAdapter.PointViewHolder> {

    /**
     * Group data. A null list counts as zero groups.
     */
    List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> courseList;

    OnItemClickListener listener;
    private Context context;

    public ErrorPointAdapter(List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> courseList) {
        this.courseList = courseList;
        // Ids are declared stable, and getGroupId and getChildId derive them from indexes alone.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A course with a null point list has zero children.
        return courseList.get(groupPosition).getPointList() == null ? 0 : courseList.get(groupPosition).getPointList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its index inside its course, so the first point of every course has id 0.
        return childPosition;
    }

    @Override
    public ErrorPointAdapter.CourseViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context. onCreateChildViewHolder and both bind methods read this
        // field, so a group holder must be created before any of them runs.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.exam_topic_parent_item, parent, false);
        return new ErrorPointAdapter.CourseViewHolder(view);
    }


    /**
     * ErrorPointClickListener reads this field on each click, so a listener set after binding
     * still receives clicks.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ErrorPointAdapter.PointViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_item_topic_child, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(ErrorPointAdapter.CourseViewHolder holder, int groupPosition, int viewType) {
        NewExamErrorSaveBookPointBean.CourseAndPointsBean courseBean = courseList.get(groupPosition);

        // Only the bit with value 4 in the holder's expand state flags decides which of the two
        // drawables is shown.
        if ((holder.getExpandStateFlags() & 4) != 0) {
            //展开状态
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.list_km_btn_sq));
        } else {
            //折叠状态
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.list_km_btn_zk));
        }
        holder.nameView.setText(courseBean.getCourseName());
        // The count text is getCouQuesCount followed by the R.string.dao text.
        holder.countView.setText(courseBean.getCouQuesCount() + context.getString(R.string.dao));
    }

    @Override
    public void onBindChildViewHolder(ErrorPointAdapter.PointViewHolder holder, int groupPosition, int childPosition, int viewType) {
        NewExamErrorSaveBookPointBean.CourseAndPointsBean.PointListBean pointBean =
                courseList.get(groupPosition).getPointList().get(childPosition);
        holder.nameView.setText(pointBean.getPointName());
        holder.countView.setText(pointBean.getPoiQuesCount() + context.getString(R.string.dao));
        // Only the last point of the last course hides its divider. With courses of 2 and 4
        // points, only child (1, 3) has no line. The explicit VISIBLE branches restore the line on
        // recycled rows.
        if (groupPosition == courseList.size() - 1) {
            //最后一个课程
            if (childPosition == courseList.get(groupPosition).getPointList().size() - 1) {
                //最后一个知识点
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // The indexes are fixed at bind time, and the listener reports them as they were then.
        holder.itemView.setOnClickListener(new ErrorPointClickListener(this, groupPosition, childPosition));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ErrorPointAdapter.CourseViewHolder holder, int groupPosition, int childPosition, int viewType, boolean newChildState) {
        // Every group may expand or collapse on any tap.
        return true;
    }


    public class CourseViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {

        private final TextView nameView;
        private final TextView countView;
        private final ImageView expandIcon;

        public CourseViewHolder(View view) {
            super(view);
            expandIcon = view.findViewById(R.id.iv_expand);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_num);
        }
    }

    public class PointViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {

        private final TextView nameView;
        private final TextView countView;
        private final View dividerView;

        public PointViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_num);
            dividerView = view.findViewById(R.id.line);
        }
    }

    /**
     * Receives the course index and the point index within that course.
     */
    public interface OnItemClickListener {
        void onItemClick(int courseNum, int pointNum);
    }

}
