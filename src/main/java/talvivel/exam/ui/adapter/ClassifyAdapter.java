/*
 * Lists QZHomePageData type entries as rows of view names and reports taps by index. setTypes
 * swaps the list and rebinds every row. setListener stores the ItemClickListener that
 * ClassifyClickListener reads from the package-visible field at tap time, so it can be set before
 * or after the data.
 */
package talvivel.exam.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.ItemClickListener;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyHolder> {
    private List<QZHomePageData.DataBean.TypeListBean> types;
    ItemClickListener listener;

    @Override
    public int getItemCount() {
        // With no list set the adapter reports zero rows, so onBindViewHolder never runs against a
        // null list.
        return types == null ? 0 : types.size();
    }

    @Override
    public void onBindViewHolder(ClassifyHolder holder, int position) {
        holder.nameView.setText(types.get(position).getViewName());
        // Binding replaces any earlier click listener on the recycled row, so a tap reports the
        // position from the latest bind.
        holder.itemView.setOnClickListener(new ClassifyClickListener(this, position));
    }

    @Override
    public ClassifyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.question_bank_home_paper_classify_holder_adapter_item_layout, null);
        return new ClassifyHolder(view);
    }

    public void setTypes(List<QZHomePageData.DataBean.TypeListBean> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class ClassifyHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public ClassifyHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.question_bank_paper_classify_adapter_item_title_tv);
        }
    }
}
