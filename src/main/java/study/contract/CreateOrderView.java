/*
 * View contract for order creation. It receives the created order result, a payment-channel error
 * message and a payment-success response string.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;

/**
 * Function：
 * Desc： 生成订单
 */
public interface CreateOrderView extends BaseView {
    void createFirmOrderInfoSuccess(CreateOrderInfoList.ResultBean createOrderInfoList);//生成订单信息

    void goToPayError(String errMsg);  // 前往渠道支付错误

    void goToAliPaySuccess(String response);  // 阿里支付成功
}
