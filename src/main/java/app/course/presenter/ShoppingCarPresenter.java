/*
 * Runs the shopping-cart screen: loading the cart contents, confirming a delete and removing
 * items. addToCart requests the cart and a CartInfoObserver handles the reply. confirmDelete joins
 * the selected product ids and, if there are any, opens a centered popup whose confirm button
 * calls deleteCartItems. After a successful delete, DeleteCartObserver reloads the cart through
 * addToCart.
 */
package app.course.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.DeleteShoppingCar;
import com.obdera.talvivel.estudy.model.entity.IntoShoppingCar;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.talrivel.talvivel.R;

import java.util.List;

import study.contract.ShoppingCarView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;

import io.reactivex.Observer;

public class ShoppingCarPresenter extends BasePresenter<StudyApiClient, ShoppingCarView> {
    // Lets the observers of this package read the inherited TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    private Observer<DeleteShoppingCar> createDeleteObserver() {
        return new DeleteCartObserver(this);
    }


    private Observer<IntoShoppingCar> createAddCarObserver() {
        return new CartInfoObserver(this);
    }

    /**
     * DeleteCartObserver calls this with an empty id to reload after a delete.
     */
    public void addToCart(String cartId) {
        model.request(ApiRequests.cartIntoRequest(cartId)).subscribe(createAddCarObserver());
    }

    public void confirmDelete(List<IntoShoppingCar.ResultBean.CartInfoListBean> cartInfoListBeens, Context mContext, RelativeLayout mainView) {
        String productIds = getSelectedProductIds(cartInfoListBeens);
        // An empty id string means nothing was selected, so a tip is shown instead of the dialog.
        // With a null context that tip text is empty.
        if (!TextUtils.isEmpty(productIds)) {
            // 显示删除窗口
            showDeleteDialog(mContext, mainView, productIds);
        } else {
            String selectCommodity = mContext == null ? "" : mContext.getResources().getString(R.string.e_study_select_one_commodity);
            view.showTips(selectCommodity);
        }
    }

    public String getSelectedProductIds(List<IntoShoppingCar.ResultBean.CartInfoListBean> cartInfoListBeens) {
        // Builds a comma-separated list of the selected product ids. For example, selected items
        // 12 and 15 give "12,15," and the trailing comma is cut to leave "12,15". A null list,
        // null entries or no selection give an empty string.
        String productIds = "";
        if (cartInfoListBeens != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cartInfoListBeens.size(); i++) {
                IntoShoppingCar.ResultBean.CartInfoListBean cartInfoListBean = cartInfoListBeens.get(i);
                if (cartInfoListBean != null && cartInfoListBean.isSelectFlag()) {
                    builder.append(cartInfoListBean.getProductId());
                    builder.append(",");
                }
            }
            productIds = builder.toString();
            if (!TextUtils.isEmpty(productIds)) {
                productIds = productIds.substring(0, productIds.length() - 1);
            }
        }
        return productIds;
    }

    private void showDeleteDialog(Context mContext, RelativeLayout mainView, String productIds) {
        // Without a context nothing can be inflated, so the call returns without showing a dialog.
        if (null == mContext){
            return;
        }
        View view = View.inflate(mContext, R.layout.e_study_shopping_car_delete_popwind_layout, null);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.study_shopping_car_pop_rootView);
        TextView cancel = (TextView) view.findViewById(R.id.study_shopping_car_pop_cancel_tv);
        TextView confirm = (TextView) view.findViewById(R.id.study_shopping_car_pop_confirm_tv);
        ActionPopupWindow popupWindow = new ActionPopupWindow(view);
        // The popup is shown centered over mainView before the listeners are attached. The root
        // area, the cancel button and the confirm button each get their own listener, and only the
        // confirm listener carries productIds.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);
        parent.setOnClickListener(new ShoppingPopupDismissListener(this, popupWindow));
        cancel.setOnClickListener(new ShoppingPopupCancelListener(this, popupWindow));
        confirm.setOnClickListener(new DeleteConfirmClickListener(this, productIds, popupWindow));
    }

    public void deleteCartItems(String productIds) {
        model.request(ApiRequests.removeCartItemRequest(productIds)).subscribe(createDeleteObserver());
    }
}
