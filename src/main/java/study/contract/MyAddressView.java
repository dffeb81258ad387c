package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;

import java.util.List;

/**
 * Function：
 * Desc：获取全部的我的地址
 */
public interface MyAddressView extends BaseView {
    /**
     * get
     * 获取我的收货地址
     */
    void getMyAddressSuccess(List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> myAddressInfoList);
}
