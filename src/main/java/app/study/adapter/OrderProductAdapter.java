/*
 * Shows the products of an order being created. It reuses the shopping-cart item layout with that
 * layout's select icon hidden. Each row shows a cover image, name, teacher, current price,
 * struck-through original price and quantity. setItems replaces the list by reference and redraws,
 * and a null list shows no rows.
 */
package app.study.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import com.talrivel.talvivel.R;

import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ShoppingCartViewHolder> {

    private List<CreateOrderInfoList.ResultBean.OrderProductListBean> items;
    /**
     * Set whenever a holder is created. RecyclerView creates a holder before binding it, so
     * onBindViewHolder always has a context to pass to Glide.
     */
    private Context context;

    public OrderProductAdapter() {

    }

    @Override
    public ShoppingCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null root, so the row's root layout params from XML are not applied
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.study_shopping_car_recycler_item_layout, null);
        return new ShoppingCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShoppingCartViewHolder holder, int position) {
        CreateOrderInfoList.ResultBean.OrderProductListBean bean = items.get(position);
        // A null entry skips binding entirely, leaving the recycled row's earlier content in
        // place.
        if (bean != null) {
            // The shared cart layout includes a select icon, and it is hidden on every bind.
            holder.selectIcon.setVisibility(View.GONE);
            GlideUtil.loadImageWithPlaceholder(context, holder.coverImage, bean.getProductImg(), R.drawable.bg_default);
            holder.title.setText(bean.getProductName());
            holder.teacher.setText(bean.getTeacherName());
            holder.price.setText("￥" + bean.getPrice());
            // Both prices get a yuan sign in front of the raw value; for example, a price of "99"
            // shows "￥99".
            holder.initPrice.setText("￥" + bean.getInitPrice());
            // Paint.setFlags replaces all paint flags with strike-through alone. Anti-aliasing is
            // therefore switched back on in the next line.
            holder.initPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.initPrice.getPaint().setAntiAlias(true);

            // The quantity gets an "x" in front; for example, 2 shows "x2".
            holder.num.setText("x" + bean.getProductNum());
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public void setItems(List<CreateOrderInfoList.ResultBean.OrderProductListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

        private final ImageView selectIcon;
        private final ImageView coverImage;
        private final TextView title;
        private final TextView teacher;
        private final TextView price;
        private final TextView initPrice;
        private final TextView num;

        public ShoppingCartViewHolder(View itemView) {
            super(itemView);

            selectIcon = (ImageView) itemView.findViewById(R.id.study_shopping_car_recycler_item_select_iv);//选择按钮
            coverImage = (ImageView) itemView.findViewById(R.id.study_shopping_car_recycler_item_cover_iv);//封面
            title = (TextView) itemView.findViewById(R.id.study_shopping_car_recycler_item_title_tv);//title
            teacher = (TextView) itemView.findViewById(R.id.study_shopping_car_recycler_item_teacher_tv);//讲师
            price = (TextView) itemView.findViewById(R.id.study_shopping_car_recycler_item_price_tv);//价格
            initPrice = (TextView) itemView.findViewById(R.id.study_shopping_car_recycler_item_init_price_tv);//原价
            num = (TextView) itemView.findViewById(R.id.study_shopping_car_recycler_item_num_tv);//数量
        }

    }
}
