/*
 * Builds a two-level expandable list for AbstractExpandableItemAdapter. Each CenterAndPapersBean
 * is a group row showing its center name, question count and select state, and its paper list
 * supplies child rows with a paper name and count. setCenters swaps the data and redraws
 * everything. setListener stores a CatalogGroupListener that PaperGroupSelectListener and
 * PaperGroupClickListener read from the package-visible field when a group's icon or row is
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

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.talrivel.talvivel.R;

import java.util.List;

import app.questionbank.home.view.CatalogGroupListener;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class PaperCatalogAdapter extends AbstractExpandableItemAdapter<PaperCatalogAdapter.PaperGroupHolder, PaperCatalogAdapter.PaperChildHolder> {
    private List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centers;
    private Context context;
    /**
     * Package-visible so the group listeners in this package can read it on every tap; while it is
     * null, taps do nothing.
     */
    CatalogGroupListener listener;

    public PaperCatalogAdapter() {
        // Declares ids stable; they come from getGroupId and getChildId, which return positions.
        setHasStableIds(true);
    }

    public void setCenters(List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centers) {
        this.centers = centers;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so no group is bound before setCenters.
        return centers == null ? 0 : centers.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group whose paper list is null gets no child rows instead of failing; groupPosition
        // must still be within the centers list.
        if (centers != null && centers.get(groupPosition).getPaperList() != null) {
            return centers.get(groupPosition).getPaperList().size();
        }
        return 0;
    }

    @Override
    public PaperGroupHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for onCreateChildViewHolder(ViewGroup, int), which inflates child rows with it, so a group holder must be
        // created before any child holder.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.export_topic_catalog_group_item_layout, viewGroup, false);
        return new PaperGroupHolder(view);
    }

    @Override
    public PaperChildHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.export_topic_catalog_child_item_layout, viewGroup, false);
        return new PaperChildHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(PaperGroupHolder groupHolder, int groupPosition, int viewType) {
        groupHolder.titleView.setText(centers.get(groupPosition).getCenterTypeName());
        String centerQuesCount = centers.get(groupPosition).getCenterQuesCount();
        // The count is the bean's raw string followed by 道, so "12" is displayed as "12道".
        groupHolder.countView.setText(centerQuesCount + "道");
        // Both branches are needed because a recycled group holder may still carry the previous
        // group's selected state.
        if (centers.get(groupPosition).isSelectFlag()) {
            groupHolder.selectView.setSelected(true);
        } else {
            groupHolder.selectView.setSelected(false);
        }
        // The icon and the row get separate listeners: taps on the icon report onGroupSelect, taps
        // elsewhere on the row onGroupClick, both with groupPosition.
        groupHolder.selectView.setOnClickListener(new PaperGroupSelectListener(this, groupPosition));
        groupHolder.itemView.setOnClickListener(new PaperGroupClickListener(this, groupPosition));
    }

    @Override
    public void onBindChildViewHolder(PaperChildHolder childHolder, int groupPosition, int childPosition, int viewType) {
        // groupPosition picks the center and childPosition the paper within it; viewType is unused.
        childHolder.titleView.setText(centers.get(groupPosition).getPaperList().get(childPosition).getPaperViewName());
        childHolder.countView.setText(centers.get(groupPosition).getPaperList().get(childPosition).getPaperQuesCount() + "道");
    }

    public void setListener(CatalogGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(PaperGroupHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning true lets any touch on a group row expand or collapse it, whatever the
        // coordinates or direction.
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its index inside its group, so the same value repeats across groups.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its position, so the third center has id 2.
        return groupPosition;
    }

    /**
     * Holds the group row's title, select icon and question count, all found in the group layout.
     */
    public class PaperGroupHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleView;
        private final ImageView selectView;
        private final TextView countView;

        public PaperGroupHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.export_topic_recycler_item_title_tv);
            selectView = view.findViewById(R.id.export_topic_recycler_item_select_iv);
            countView = view.findViewById(R.id.export_topic_recycler_item_topic_count_tv);
        }
    }

    /**
     * Holds the child row's title and count; unlike the group row, it has no select icon.
     */
    public class PaperChildHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleView;
        private final TextView countView;

        public PaperChildHolder(View view) {
            super(view);
            countView = view.findViewById(R.id.export_topic_recycler_item_topic_count_tv);
            titleView = view.findViewById(R.id.export_topic_recycler_item_title_tv);
        }
    }
}
