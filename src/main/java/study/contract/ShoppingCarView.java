/*
 * View contract for the shopping cart. It covers dialog-loader toggles, the list of cart items and
 * a deletion confirmation.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.IntoShoppingCar;

import java.util.List;

/**
 * Function：
 * Desc： 购物车
 */
public interface ShoppingCarView extends BaseView {
    void showDialogLoading();

    void hideDialogLoading();

    void getShoppingCarInfoSuccess(List<IntoShoppingCar.ResultBean.CartInfoListBean> cartInfoList); // 获取选购的课程列表

    void deleteShoppingCarInfoSuccess(); // 删除已选课程
}
