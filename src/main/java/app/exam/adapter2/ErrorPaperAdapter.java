/*
 * Expandable two-level list built on the advrecyclerview AbstractExpandableItemAdapter. Groups are
 * CenterAndPapersBean entries, and children are their paper lists. Group rows show a name, a
 * question count and an expand icon chosen from the holder's expand state flags. Child rows show a
 * paper name and count, with a divider under every paper except the last paper of the last center.
 * Each child row gets an IndexClickListener built from this adapter and both indexes. Every group
 * may be expanded or collapsed.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class ErrorPaperAdapter
        extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<ErrorPaperAdapter.CenterViewHolder, ErrorPaperAdapter.PaperViewHolder> {

    /**
     * Group data. A null list counts as zero groups.
     */
    List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centerList;

    OnItemClickListener listener;
    private Context context;

    public ErrorPaperAdapter(List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centerList) {
        this.centerList = centerList;
        // Ids are declared stable, and getGroupId and getChildId derive them from indexes alone.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return centerList == null ? 0 : centerList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A center with a null paper list has zero children.
        return centerList.get(groupPosition).getPaperList() == null ? 0 : centerList.get(groupPosition).getPaperList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its index inside its group, so ids are unique only within one center: the
        // first paper of each center has id 0.
        return childPosition;
    }

    @Override
    public ErrorPaperAdapter.CenterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context. onCreateChildViewHolder and both bind methods read this
        // field, so a group holder must be created before any of them runs.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.exam_topic_parent_item, parent, false);
        return new ErrorPaperAdapter.CenterViewHolder(view);
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ErrorPaperAdapter.PaperViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_item_topic_child, parent, false);
        return new PaperViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(ErrorPaperAdapter.CenterViewHolder holder, int groupPosition, int viewType) {
        NewExamErrorSaveBookPaperBean.CenterAndPapersBean centerBean = centerList.get(groupPosition);

        // Only the bit with value 4 in the holder's expand state flags decides which of the two
        // drawables is shown.
        if ((holder.getExpandStateFlags() & 4) != 0) {
            //展开状态
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.list_km_btn_sq));
        } else {
            //折叠状态
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.list_km_btn_zk));
        }
        holder.nameView.setText(centerBean.getCenterTypeName());
        // The count text is the number followed by the R.string.dao text; for example, 12 becomes
        // "12" plus that string.
        holder.countView.setText(centerBean.getCenterQuesCount() + context.getString(R.string.dao));
    }

    @Override
    public void onBindChildViewHolder(ErrorPaperAdapter.PaperViewHolder holder, int groupPosition, int childPosition, int viewType) {
        NewExamErrorSaveBookPaperBean.CenterAndPapersBean.PaperListBean paperBean =
                centerList.get(groupPosition).getPaperList().get(childPosition);
        holder.nameView.setText(paperBean.getPaperViewName());
        holder.countView.setText(paperBean.getPaperQuesCount() + context.getString(R.string.dao));
        // Only the last paper of the last center hides its divider. With two centers of three
        // papers each, child (1, 2) has no line. Every other branch sets VISIBLE explicitly, so a
        // recycled row that was hidden before shows its line again.
        if (groupPosition == centerList.size() - 1) {
            //最后一个中心
            if (childPosition == centerList.get(groupPosition).getPaperList().size() - 1) {
                //最后一个试卷
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // The handler keeps the group and child indexes from this bind.
        holder.itemView.setOnClickListener(new IndexClickListener(this, groupPosition, childPosition));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ErrorPaperAdapter.CenterViewHolder holder, int groupPosition, int childPosition, int viewType, boolean newChildState) {
        // Every group may expand or collapse on any tap, whatever its state or contents.
        return true;
    }


    public class CenterViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {

        private final TextView nameView;
        private final TextView countView;
        private final ImageView expandIcon;

        public CenterViewHolder(View view) {
            super(view);
            expandIcon = view.findViewById(R.id.iv_expand);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_num);
        }
    }

    public class PaperViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {

        private final TextView nameView;
        private final TextView countView;
        private final View dividerView;

        public PaperViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_num);
            dividerView = view.findViewById(R.id.line);
        }
    }

    /**
     * Receives the center index and the paper index within that center.
     */
    public interface OnItemClickListener {
        void onItemClick(int centerPos, int childPos);
    }

}
