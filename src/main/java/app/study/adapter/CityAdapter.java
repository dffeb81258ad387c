/*
 * Shows city names in a list and marks each entry whose select flag is set with a check icon and
 * the selected text state. setCities swaps the list and rebinds all rows. Each bind gives the row
 * a new CityItemClickListener that holds this adapter and the row position. The two listener
 * fields are package-visible and are filled by setListeners.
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

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean> cities;

    RegionSelectListener selectListener;
    ItemClickListener itemClickListener;


    @Override
    public int getItemCount() {
        // A null list, as before setCities is first called, counts as zero rows, so no bind runs.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        holder.nameText.setText(cities.get(position).getCityName());

        // Both branches set both views, because a recycled holder may still show the previous
        // row's selection.
        if (cities.get(position).isSelectFlag()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameText.setSelected(true);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.nameText.setSelected(false);
        }

        holder.itemView.setOnClickListener(new CityItemClickListener(this, position));
    }


    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item is inflated without a parent, so layout_* attributes on the layout root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.study_create_address_recycler_item_layout, null);
        return new CityViewHolder(view);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView checkIcon;


        public CityViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.study_create_address_recycler_item_tv);
            checkIcon = view.findViewById(R.id.study_create_address_recycler_item_iv);

        }
    }

    public void setCities(List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setListeners(RegionSelectListener selectListener, ItemClickListener itemClickListener) {
        this.selectListener = selectListener;
        this.itemClickListener = itemClickListener;
    }
}
