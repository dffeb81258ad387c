/*
 * Click handler for one cart row. It asks the cart listener to deselect or select the row's
 * position, choosing by the select flag of the bean captured at bind time, as that flag reads when
 * clicked.
 */
package app.study.adapter;

import android.view.View;

import com.obdera.talvivel.estudy.model.entity.IntoShoppingCar;

class CartItemClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    final IntoShoppingCar.ResultBean.CartInfoListBean cartInfo;
    final int position;

    CartItemClickListener(CartListAdapter cartListAdapter, IntoShoppingCar.ResultBean.CartInfoListBean bean, int position) {
        adapter = cartListAdapter;
        cartInfo = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            // Nothing here flips the flag, so the choice only changes once the bean itself is
            // updated.
            if (cartInfo.isSelectFlag()) {
                adapter.itemClickListener.onDeselect(position);
            }
            else {
                adapter.itemClickListener.onSelect(position);
            }
        }
    }
}
