/*
 * Lists the user's orders, one card per order. Each card shows the order time, order id, shipping
 * method, express number and paid total, plus a horizontal nested list of the order's products.
 * Every bind builds a fresh layout manager and OrderDetailAdapter for that nested list from the
 * order's detail list. setOrders replaces the outer list by reference and redraws.
 */
package app.study.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;
import com.talrivel.talvivel.R;

import java.util.List;

/*
 * 我的-收货信息列表
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    private List<GetMyOrderListInfo.ResultBean.ListBean> orders;

    public OrderListAdapter() {

    }



    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the card's root layout params from XML are not applied
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.my_receiver_info_list_recycler_item_layout, null);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // A null order skips the whole bind, so a recycled card keeps the previous order's
        // contents.
        GetMyOrderListInfo.ResultBean.ListBean bean = orders.get(position);

        if (bean != null) {
            holder.dealTime.setText(bean.getOrderTime());
            holder.serialNumber.setText(bean.getOrderId());

            String sendType = bean.getSendType();
            String showSendTypeText;
            // "0" maps to 无需发货 and "-1" to 暂未配送. Any other value is shown verbatim; for example,
            // "2" shows "2". A null value matches neither case and is passed to setText as null.
            if (TextUtils.equals(sendType, "0")) {
                showSendTypeText = "无需发货";
            } else if (TextUtils.equals(sendType, "-1")) {
                showSendTypeText = "暂未配送";
            } else {
                showSendTypeText = sendType;
            }
            holder.shippingMethod.setText(showSendTypeText);

            // Both a null and an empty express number show "无".
            if (TextUtils.isEmpty(bean.getExpressNumber())) {
                holder.expressNumber.setText("无");
            } else {
                holder.expressNumber.setText(bean.getExpressNumber());
            }
            holder.commodityPrice.setText("￥" + bean.getPayMoney());

            List<GetMyOrderListInfo.ResultBean.ListBean.OrderDetailListBean> orderDetails = bean.getOrderDetailList();
            // An order with no detail list blanks the count and detaches the nested adapter, so a
            // recycled card does not show the previous order's products.
            if (orderDetails != null && orderDetails.size() != 0) {
                // For example, an order with 3 detail entries shows "共3件".
                holder.commodityCount.setText("共" + orderDetails.size() + "件");
                // Nested scrolling is turned off so the horizontal list does not join the outer
                // list's nested scrolling.
                holder.itemList.setNestedScrollingEnabled(false);
                DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                // The orientation is already horizontal from the constructor, so this call repeats
                // the same value.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.itemList.setLayoutManager(linearLayoutManager);
                OrderDetailAdapter adapter = new OrderDetailAdapter();
                holder.itemList.setAdapter(adapter);
                // The nested adapter is attached before its data is set; setOrderDetails then
                // calls notifyDataSetChanged to draw the products.
                adapter.setOrderDetails(orderDetails);
            } else {
                holder.commodityCount.setText("");
                holder.itemList.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public void setOrders(List<GetMyOrderListInfo.ResultBean.ListBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }


    public class OrderViewHolder extends RecyclerView.ViewHolder {

        private final TextView dealTime;
        private final TextView dealState;
        private final TextView serialNumber;
        private final TextView shippingMethod;
        private final TextView expressNumber;
        private final RecyclerView itemList;
        private final TextView commodityCount;
        private final TextView commodityPrice;

        public OrderViewHolder(View itemView) {
            super(itemView);
            dealTime = (TextView) itemView.findViewById(R.id.study_my_receiver_info_list_deal_time_tv);
            dealState = (TextView) itemView.findViewById(R.id.study_my_receiver_info_list_deal_state_tv);
            serialNumber = (TextView) itemView.findViewById(R.id.study_my_receiver_info_list_serial_number_tv);
            shippingMethod = (TextView) itemView.findViewById(R.id.study_my_receiver_info_list_shipping_method_tv);
            expressNumber = (TextView) itemView.findViewById(R.id.study_my_receiver_info_list_express_number_tv);
            itemList = (RecyclerView) itemView.findViewById(R.id.study_my_receiver_info_list_item_recyclerView);
            commodityCount = (TextView) itemView.findViewById(R.id.study_my_receiver_info_list_commodity_count_tv);
            commodityPrice = (TextView) itemView.findViewById(R.id.study_my_receiver_info_list_commodity_price_tv);
        }

    }
}
