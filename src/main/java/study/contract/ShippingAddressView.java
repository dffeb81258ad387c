/*
 * View contract for picking a shipping address. It covers dialog-loader toggles, the user's
 * address list, and one confirmation shared by both updating and deleting an address.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;

import java.util.List;

/**
 * Function：
 * Desc：选择交付地址
 */
public interface ShippingAddressView extends BaseView {
    void showDialogLoading();

    void hideDialogLoading();

    /**
     * get
     * 获取我的收货地址
     */
    void getMyAddressSuccess(List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> myAddressInfoList);

    /**
     * up OR delete
     * 修改或删除地址
     */
    void upOrDeleteShippingAddressSuccess();
}
