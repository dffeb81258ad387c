/*
 * View contract that receives the user's order list, despite the receiver-style method name.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;

import java.util.List;

/**
 * Function：
 * Desc：我的订单回调
 */
public interface MyOrderView extends BaseView {
    void getMyReceiverInfoSuccess(List<GetMyOrderListInfo.ResultBean.ListBean> orderList);
}
