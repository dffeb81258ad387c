/*
 * Shows a list of ProvinceListBean entries in a RecyclerView as rows of names, and marks each row
 * selected from its bean's select flag. setItems replaces the list and redraws all rows.
 * setListener stores the callback that BranchItemClickListener reads from the package-visible
 * listener field when a row is tapped.
 */
package talvivel.exam.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.questionbank.model.entity.GetBranchSchool;
import com.talrivel.talvivel.R;

import java.util.List;

import live.callback.ProvinceSelectListener;

public class BranchSchoolAdapter extends RecyclerView.Adapter<BranchSchoolAdapter.BranchSchoolHolder> {
    private List<GetBranchSchool.DataBean.FormListBean.ProvinceListBean> items;
    /**
     * Package-visible so BranchItemClickListener can read it at tap time, which means a listener
     * set after binding still receives taps.
     */
    ProvinceSelectListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(BranchSchoolHolder holder, int position) {
        GetBranchSchool.DataBean.FormListBean.ProvinceListBean bean = items.get(position);
        if (bean != null) {
            holder.nameView.setText(bean.getName());
            holder.nameView.setSelected(bean.isSelect());
            // Each bind makes a new listener holding this position, so a tap reports the index the
            // row had when it was last bound.
            holder.itemView.setOnClickListener(new BranchItemClickListener(this, position));
        }
    }

    @Override
    public BranchSchoolHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.adapter_branch_school_item_layout, null);
        return new BranchSchoolHolder(view);
    }

    public void setItems(List<GetBranchSchool.DataBean.FormListBean.ProvinceListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ProvinceSelectListener listener) {
        this.listener = listener;
    }

    public class BranchSchoolHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public BranchSchoolHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.branch_school_adapter_item_tv);
        }
    }
}
