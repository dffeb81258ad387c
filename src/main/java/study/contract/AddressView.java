/*
 * View contract for choosing a province/city address and adding a shipping address. It receives
 * the location list, dialog-loader toggles, a save confirmation, page closing and the chosen type,
 * ID, city and address names.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

import java.util.List;

/**
 * Function：
 * Desc：地址选择
 */
public interface AddressView extends BaseView, base.common.module.study.callback.CitySelectCallback {
    void getLocationAddressSuccess(List<GetLocationInfo.ResultBean.ProvinceListBean> locationAddressInfoList);//选择地址类型(省市级)

    void showDialogLoading();

    void hideDialogLoading();

    void insertShippingAddressSuccess(); // 新增收货地址

    void finishActivity(); // 结束当前页面

    void getSelectCityName(String typeId, String addressId, String cityName, String addressName); // 获取选择的地址信息
}
