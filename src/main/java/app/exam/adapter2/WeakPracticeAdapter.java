/*
 * Feeds an expandable list in which each group row is a course and its children are that course's
 * points, each with a star rating for mastery. Group rows show a selected or unselected icon by
 * comparing their position with selectedGroup, and taps on either kind of row report only the
 * group position through OnItemClickListener. The adapter refuses expand or collapse on tap, so
 * group expansion has to be driven elsewhere.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.newexam.bean.NewExamWeakQuesBean;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.idlestar.ratingstar.RatingStarView;
import com.talrivel.talvivel.R;

import java.util.List;

public class WeakPracticeAdapter extends AbstractExpandableItemAdapter<WeakPracticeAdapter.GroupViewHolder, WeakPracticeAdapter.ChildViewHolder> {

    List<NewExamWeakQuesBean.CourseAndPointsBean> groups;
    /**
     * Public and set from outside; changing it only updates the icons once the groups are rebound.
     */
    public int selectedGroup;
    OnItemClickListener itemClickListener;

    private Context context;

    public WeakPracticeAdapter(List<NewExamWeakQuesBean.CourseAndPointsBean> groups) {
        this.groups = groups;
        // Ids are positions, so they stay stable only while the list order does not change.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Assumes groups is non-null whenever a group is queried; a null point list means no
        // children.
        return groups.get(groupPosition).getPointList() == null ? 0 :
                groups.get(groupPosition).getPointList().size();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // onCreateChildViewHolder inflates with this saved context, so it depends on a group
        // holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.exam_weak_practice_parent_item, parent, false);
        return new GroupViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_item_weak_practice_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, final int groupPosition, int viewType) {
        NewExamWeakQuesBean.CourseAndPointsBean courseAndPointsBean = groups.get(groupPosition);
        holder.nameText.setText(courseAndPointsBean.getCourseName());
        // Works like a radio button: only the row at selectedGroup shows the checked icon.
        if (selectedGroup == groupPosition) {
            holder.icon.setImageResource(R.drawable.dx_xz);
        } else {
            holder.icon.setImageResource(R.drawable.dx_wxz);
        }
        holder.itemView.setOnClickListener(new GroupClickListener(this, groupPosition));
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int groupPosition, int childPosition, int viewType) {
        NewExamWeakQuesBean.CourseAndPointsBean.PointListBean pointListBean =
                groups.get(groupPosition).getPointList().get(childPosition);
        holder.nameText.setText(pointListBean.getPointName());
        // getMaster is cast to float; any failure is printed and leaves the previous rating on the
        // recycled view.
        try {
            holder.ratingStar.setRating((float) pointListBean.getMaster());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The divider shows only under the last child of each group.
        if (childPosition == getChildCount(groupPosition) - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        // Reports the group position, so every child of a course leads to the same callback value.
        holder.itemView.setOnClickListener(new ChildClickListener(this, groupPosition));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false stops the library from toggling the group when its row is tapped.
        return false;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since they are just the child index.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public class GroupViewHolder extends AbstractExpandableItemViewHolder {

        private final TextView nameText;
        private final ImageView icon;

        public GroupViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_point_name);
            icon = view.findViewById(R.id.iv_single);

        }
    }

    public class ChildViewHolder extends AbstractExpandableItemViewHolder {

        private final TextView nameText;
        RatingStarView ratingStar;
        private final View bottomLine;

        public ChildViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            ratingStar = view.findViewById(R.id.rating_star);
            bottomLine = view.findViewById(R.id.bottom_line);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
