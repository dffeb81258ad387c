/*
 * Shows province names in a list and marks each entry whose select flag is set with a check icon
 * and the selected text state. setProvinces swaps the list and rebinds all rows. Each bind gives
 * the row a new ProvinceClickListener that holds this adapter and the row position. When tapped,
 * that listener reads the package-visible list and listener fields.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;
import com.talrivel.talvivel.R;

import app.ui.listener.ItemClickListener;
import app.ui.listener.RegionSelectListener;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {
    /**
     * ProvinceClickListener reads this list directly to pass the tapped province to the select
     * listener.
     */
    List<GetLocationInfo.ResultBean.ProvinceListBean> provinces;
    RegionSelectListener selectListener;
    ItemClickListener itemClickListener;


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs before setProvinces.
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, int position) {
        holder.nameText.setText(provinces.get(position).getProvinceName());

        // Both branches set both views, so a recycled holder doesn't keep another row's check
        // mark.
        if (provinces.get(position).isSelectFlag()) {

            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameText.setSelected(true);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.nameText.setSelected(false);
        }

        holder.itemView.setOnClickListener(new ProvinceClickListener(this, position));
    }


    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item is inflated without a parent, so layout_* attributes on the layout root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.study_create_address_recycler_item_layout, null);
        return new ProvinceViewHolder(view);
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView checkIcon;


        public ProvinceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.study_create_address_recycler_item_tv);
            checkIcon = view.findViewById(R.id.study_create_address_recycler_item_iv);

        }
    }

    public void setProvinces(List<GetLocationInfo.ResultBean.ProvinceListBean> provinces) {
        this.provinces = provinces;
        notifyDataSetChanged();
    }

    public void setListeners(RegionSelectListener selectListener, ItemClickListener itemClickListener) {
        this.selectListener = selectListener;
        this.itemClickListener = itemClickListener;
    }
}
