/*
 * Binds shopping-cart entries to rows showing a select icon, cover image, title, teacher, current
 * price, struck-through original price and quantity. setCartList swaps the whole list and redraws
 * every row, while refreshItem redraws a single row. Row taps go through CartItemClickListener to
 * the CartSelectListener given to setItemClickListener.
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
import com.obdera.talvivel.estudy.model.entity.IntoShoppingCar;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.CartSelectListener;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ShoppingCartViewHolder> {
    private List<IntoShoppingCar.ResultBean.CartInfoListBean> cartList;
    /**
     * Package-private so CartItemClickListener can read it; when null, taps do nothing.
     */
    CartSelectListener itemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind of that holder, so
     * it is set when onBindViewHolder loads the cover image.
     */
    private Context context;

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        private final ImageView selectIconView;
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView teacherView;
        private final TextView priceView;
        private final TextView initPriceView;
        private final TextView numView;

        public ShoppingCartViewHolder(View itemView) {
            super(itemView);
            selectIconView = itemView.findViewById(R.id.study_shopping_car_recycler_item_select_iv);
            coverView = itemView.findViewById(R.id.study_shopping_car_recycler_item_cover_iv);
            titleView = itemView.findViewById(R.id.study_shopping_car_recycler_item_title_tv);
            teacherView = itemView.findViewById(R.id.study_shopping_car_recycler_item_teacher_tv);
            priceView = itemView.findViewById(R.id.study_shopping_car_recycler_item_price_tv);
            initPriceView = itemView.findViewById(R.id.study_shopping_car_recycler_item_init_price_tv);
            numView = itemView.findViewById(R.id.study_shopping_car_recycler_item_num_tv);
        }
    }

    @Override
    public int getItemCount() {
        return cartList == null ? 0 : cartList.size();
    }

    @Override
    public void onBindViewHolder(ShoppingCartViewHolder viewHolder, int position) {
        IntoShoppingCar.ResultBean.CartInfoListBean cart = cartList.get(position);
        if (cart != null) {
            // Both branches are needed because a recycled holder keeps the selected state of the
            // row it last showed.
            if (cart.isSelectFlag()) {
                viewHolder.selectIconView.setSelected(true);
            }
            else {
                viewHolder.selectIconView.setSelected(false);
            }
            GlideUtil.loadImageWithPlaceholder(context, viewHolder.coverView, cart.getProductImg(), R.drawable.bg_default);
            viewHolder.titleView.setText(cart.getProductName());
            viewHolder.teacherView.setText(cart.getTeacherName());
            // Plain string concatenation appends the value as getPrice returns it, e.g. a price
            // text of 99 shows as ￥99.
            viewHolder.priceView.setText("￥" + cart.getPrice());
            viewHolder.initPriceView.setText("￥" + cart.getInitPrice());
            viewHolder.initPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
            // setFlags above replaces every paint flag with the strike-through flag alone, which
            // clears anti-aliasing, so it is switched back on here.
            viewHolder.initPriceView.getPaint().setAntiAlias(true);
            // Quantity gets an x prefix, e.g. 3 becomes x3.
            viewHolder.numView.setText("x" + cart.getProductNum());
        }

        viewHolder.itemView.setOnClickListener(new CartItemClickListener(this, cart, position));
    }

    @Override
    public ShoppingCartViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        // With a null root, the layout params on the item layout's root are not applied, and the
        // RecyclerView gives the row default params instead.
        View view = View.inflate(viewGroup.getContext(), R.layout.study_shopping_car_recycler_item_layout, null);
        return new ShoppingCartViewHolder(view);
    }

    public void setCartList(List<IntoShoppingCar.ResultBean.CartInfoListBean> cartList) {
        this.cartList = cartList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(CartSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
