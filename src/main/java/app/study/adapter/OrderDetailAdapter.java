/*
 * Shows the products of a single order as rows with image, name and price. OrderListAdapter
 * creates one of these for each bound order and passes that order's detail list through
 * setOrderDetails, which stores the list by reference and redraws. A null list shows no rows.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;
import com.talrivel.talvivel.R;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {

    private List<GetMyOrderListInfo.ResultBean.ListBean.OrderDetailListBean> orderDetails;

    public OrderDetailAdapter() {

    }

    @Override
    public OrderDetailAdapter.OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item root's layout params
        // from XML without adding the view yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_receiver_info_adapter_into_recycler_adpter_item_layout, parent, false);
        return new OrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderDetailAdapter.OrderDetailViewHolder holder, int position) {
        GetMyOrderListInfo.ResultBean.ListBean.OrderDetailListBean bean = orderDetails.get(position);
        // A null entry skips binding, so the holder keeps whatever it last showed.
        if (bean != null) {
            holder.name.setText(bean.getProductName());
            // The price is shown as returned with a yuan sign in front. For example, "12.5"
            // becomes "￥12.5", and a null price becomes "￥null" through string concatenation.
            holder.price.setText("￥" + bean.getPrice());
            // The image loads through GlideUtil, with bg_default shown as the placeholder.
            GlideUtil.loadImageWithPlaceholder(holder.itemView.getContext(), holder.image, bean.getProductImg(), R.drawable.bg_default);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setOrderDetails is
        // called.
        return orderDetails == null ? 0 : orderDetails.size();
    }

    public void setOrderDetails(List<GetMyOrderListInfo.ResultBean.ListBean.OrderDetailListBean> orderDetails) {
        this.orderDetails = orderDetails;
        notifyDataSetChanged();
    }

    public class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView price;
        private TextView name;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.study_receiver_adapter_into_adapter_commodity_pic);//商品图片
            name = (TextView) itemView.findViewById(R.id.study_receiver_adapter_into_adapter_commodity_tv);//商品标题
            price = (TextView) itemView.findViewById(R.id.study_receiver_adapter_into_adapter_commodity_price_tv);//商品价格
        }

    }
}
