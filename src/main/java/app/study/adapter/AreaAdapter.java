/*
 * Shows area entries as rows with a name and a check icon, and marks each entry whose select flag
 * is set. The list arrives through setAreaList. Each bind attaches an AreaItemClickListener, which
 * reads this adapter's package-private list and listener fields when the row is tapped. Until
 * setListeners is called, taps do nothing.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.ItemClickListener;
import app.ui.listener.RegionSelectListener;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {
    /**
     * Held by reference, not copied; AreaItemClickListener looks entries up here by position when
     * a row is tapped.
     */
    List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean> areaList;
    RegionSelectListener areaSelectListener;
    ItemClickListener itemClickListener;

    public class AreaViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final ImageView checkIcon;

        public AreaViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.study_create_address_recycler_item_tv);
            checkIcon = itemView.findViewById(R.id.study_create_address_recycler_item_iv);
        }
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty instead of failing.
        return areaList == null ? 0 : areaList.size();
    }

    @Override
    public void onBindViewHolder(AreaViewHolder viewHolder, int position) {
        viewHolder.nameView.setText(areaList.get(position).getAreaName());
        // Both branches set visibility and selected state, because a recycled holder keeps
        // whatever the previous row left on it.
        if (areaList.get(position).isSelectFlag()) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.nameView.setSelected(true);
        }
        else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.nameView.setSelected(false);
        }

        viewHolder.itemView.setOnClickListener(new AreaItemClickListener(this, position));
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = View.inflate(viewGroup.getContext(), R.layout.study_create_address_recycler_item_layout, null);
        return new AreaViewHolder(itemView);
    }

    public void setAreaList(List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean> areaList) {
        this.areaList = areaList;
        notifyDataSetChanged();
    }

    public void setListeners(RegionSelectListener areaSelectListener, ItemClickListener itemClickListener) {
        this.areaSelectListener = areaSelectListener;
        this.itemClickListener = itemClickListener;
    }
}
