/*
 * Binds receiver addresses to rows showing the joined province, city and area names, the street
 * address, the name, the phone number and a mark on the default address. setAddressList replaces
 * the list and redraws every row. A tap on the row reports its position through onItemClick, and a
 * tap on the right icon reports it through onSecondarySelect, both on the ListItemListener given
 * to setItemClickListener.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.ListItemListener;

public class ReceiverAddressAdapter extends RecyclerView.Adapter<ReceiverAddressAdapter.ReceiverAddressViewHolder> {
    private List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> addressList;
    /**
     * Package-private for the two click handlers, which read it when clicked; while null, taps do
     * nothing.
     */
    ListItemListener itemClickListener;

    public class ReceiverAddressViewHolder extends RecyclerView.ViewHolder {
        private final ImageView leftIconView;
        private final ImageView rightIconView;
        private final TextView cityDistrictView;
        private final TextView detailAddressView;
        private final TextView userNameView;
        private final TextView phoneView;
        private final ImageView defaultAddressIconView;
        private final View backView;

        public ReceiverAddressViewHolder(View itemView) {
            super(itemView);
            leftIconView = itemView.findViewById(R.id.study_receiver_left_iv);
            rightIconView = itemView.findViewById(R.id.study_receiver_right_iv);
            cityDistrictView = itemView.findViewById(R.id.study_receiver_city_district_tv);
            detailAddressView = itemView.findViewById(R.id.study_receiver_detailed_address_tv);
            userNameView = itemView.findViewById(R.id.study_receiver_user_name_tv);
            phoneView = itemView.findViewById(R.id.study_receiver_phone_number_tv);
            defaultAddressIconView = itemView.findViewById(R.id.study_receiver_default_address_iv);
            backView = itemView.findViewById(R.id.study_receiver_back_view);
        }
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public void onBindViewHolder(ReceiverAddressViewHolder viewHolder, int position) {
        // The left icon and back view are hidden on every bind, so no row shows them, whatever a
        // recycled holder held.
        viewHolder.leftIconView.setVisibility(View.GONE);
        viewHolder.backView.setVisibility(View.GONE);
        GetReceiverAddressInfo.ResultBean.MyAddressListBean receiver = addressList.get(position);
        if (receiver != null) {
            String province = receiver.getProvinceName();
            String city = receiver.getCityName();
            String district = receiver.getAreaName();
            // The three names are joined with no separator, e.g. A, B and C give ABC; string
            // concatenation writes a null part out as the text null.
            String cityDistrict = province + city + district;
            viewHolder.cityDistrictView.setText(cityDistrict);
            viewHolder.detailAddressView.setText(receiver.getAddress());
            viewHolder.userNameView.setText(receiver.getFullName());
            viewHolder.phoneView.setText(receiver.getMobile());
            // Only the exact string 1 counts as default; TextUtils.equals returns false for a null
            // flag instead of throwing.
            if (TextUtils.equals(receiver.getIsDefault(), "1")) {
                viewHolder.defaultAddressIconView.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.defaultAddressIconView.setVisibility(View.GONE);
            }
        }
        // Both handlers are attached outside the null check, so even a null entry's row answers
        // taps.
        viewHolder.rightIconView.setOnClickListener(new ReceiverRightIconClickListener(this, position));
        viewHolder.itemView.setOnClickListener(new ReceiverItemClickListener(this, position));
    }

    @Override
    public ReceiverAddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing a null root drops the layout params set on the item layout's root, and the
        // RecyclerView applies its defaults instead.
        View itemView = View.inflate(viewGroup.getContext(), R.layout.receiver_address_item_layout, null);
        return new ReceiverAddressViewHolder(itemView);
    }

    public void setAddressList(List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> addressList) {
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ListItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
