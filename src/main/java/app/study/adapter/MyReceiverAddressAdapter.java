/*
 * Lists the user's receiver addresses and routes three kinds of taps to one ListItemListener.
 * setAddresses stores the list and redraws. Each bind fills region, street, name and phone, and
 * marks the default address. Row taps, default-icon taps and delete taps are wrapped in
 * AddressItemClickListener, SetDefaultClickListener and DeleteAddressClickListener, which read the
 * listener field at click time.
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

public class MyReceiverAddressAdapter extends RecyclerView.Adapter<MyReceiverAddressAdapter.ReceiverAddressViewHolder> {

    /**
     * Null until setAddresses is called, and then the list shows no rows.
     */
    private List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> addresses;
    /**
     * Package-private so the three click listener classes can reach it. Null means taps are
     * ignored.
     */
    ListItemListener listener;

    @Override
    public int getItemCount() {
        return addresses==null ? 0 : addresses.size();
    }

    @Override
    public void onBindViewHolder(ReceiverAddressViewHolder holder, int position) {
        // A null entry leaves the recycled holder's texts and icons unchanged, but still gets
        // click listeners.
        GetReceiverAddressInfo.ResultBean.MyAddressListBean address = addresses.get(position);
        if (address != null){
            String province = address.getProvinceName();
            String city = address.getCityName();
            String area = address.getAreaName();

            // Province, city and area are joined with no separator, e.g. "A", "B", "C" become
            // "ABC". A null part appears as "null" through string concatenation.
            holder.district.setText(province+city+area);
            holder.detailAddress.setText(address.getAddress());
            holder.userName.setText(address.getFullName());
            holder.phone.setText(address.getMobile());

            // Only the exact string "1" marks the default. It shows the badge and selects the
            // select icon, and any other value, including null, hides and deselects them.
            if (TextUtils.equals(address.getIsDefault(),"1")){
                holder.defaultIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setSelected(true);
            }else {
                holder.defaultIcon.setVisibility(View.GONE);
                holder.selectIcon.setSelected(false);
            }
        }
        // Listeners are replaced on every bind so each one carries the current position. A row tap
        // becomes onItemClick, the select icon becomes onPrimarySelect and the delete text becomes
        // onSecondarySelect.
        holder.itemView.setOnClickListener(new AddressItemClickListener(this, position));
        holder.selectIcon.setOnClickListener(new SetDefaultClickListener(this,position));
        holder.deleteText.setOnClickListener(new DeleteAddressClickListener(this,position));
    }

    @Override
    public ReceiverAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item's root view gets no layout params from the
        // RecyclerView at inflate time.
        View view = View.inflate(parent.getContext(), R.layout.my_receiver_address_item_layout, null);
        return new ReceiverAddressViewHolder(view);
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setAddresses(List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once per inflated item view.
     */
    public class ReceiverAddressViewHolder extends RecyclerView.ViewHolder{
        private final TextView district;
        private final TextView detailAddress;
        private final TextView userName;
        private final TextView phone;
        private final ImageView defaultIcon;
        private final ImageView selectIcon;
        private final TextView selectText;
        private final TextView deleteText;

        public ReceiverAddressViewHolder(View itemView) {
            super(itemView);
            district = itemView.findViewById(R.id.study_my_receiver_city_district_tv);
            detailAddress = itemView.findViewById(R.id.study_my_receiver_detailed_address_tv);
            userName = itemView.findViewById(R.id.study_my_receiver_user_name_tv);
            phone = itemView.findViewById(R.id.study_my_receiver_phone_number_tv);
            defaultIcon = itemView.findViewById(R.id.study_my_receiver_default_address_iv);
            selectIcon = itemView.findViewById(R.id.study_my_receiver_select_default_address_iv);
            selectText = itemView.findViewById(R.id.study_my_receiver_select_default_address_tv);
            deleteText = itemView.findViewById(R.id.study_my_receiver_delete_address_tv);
        }
    }

    public void setListener(ListItemListener listener) {
        this.listener = listener;
    }
}
