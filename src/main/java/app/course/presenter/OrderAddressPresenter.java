/*
 * Loads the user's saved receiving addresses for the order screen and converts between the two
 * address shapes the order flow uses. getReceiverAddress sends the address request, and an
 * AddressObserver reports the list to the view. convertToPostInfo and convertToAddress copy the
 * same eleven fields between a saved-address entry and an order's post-info object, so an address
 * picked from the list can be attached to an order and turned back again.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;

import study.contract.MyAddressView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

public class OrderAddressPresenter extends BasePresenter<StudyApiClient, MyAddressView> {

    // lets the observers of this package read the protected TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    /**
     * Uses the same myAddressRequest as ShippingAddressPresenter.getMyAddressList, but reports
     * through AddressObserver to this presenter's view.
     */
    public void getReceiverAddress() {
        model.execute(ApiRequests.myAddressRequest())
                .subscribe(addressObserver());
    }

    private Observer<GetReceiverAddressInfo> addressObserver() {
        return new AddressObserver(this);
    }

    /**
     * Always returns a new PostInfoBean. A null argument yields an empty one rather than null, so
     * callers never get null back. Fields are copied one to one, with no conversion or validation.
     */
    public CreateOrderInfoList.ResultBean.PostInfoBean convertToPostInfo(GetReceiverAddressInfo.ResultBean.MyAddressListBean myAddressListBean) {
        CreateOrderInfoList.ResultBean.PostInfoBean postInfoBean = new CreateOrderInfoList.ResultBean.PostInfoBean();

        if (myAddressListBean != null) {
            postInfoBean.setIsDefault(myAddressListBean.getIsDefault());
            postInfoBean.setAddress(myAddressListBean.getAddress());
            postInfoBean.setAreaId(myAddressListBean.getAreaId());
            postInfoBean.setAreaName(myAddressListBean.getAreaName());
            postInfoBean.setCityId(myAddressListBean.getCityId());
            postInfoBean.setCityName(myAddressListBean.getCityName());
            postInfoBean.setFullName(myAddressListBean.getFullName());
            postInfoBean.setMobile(myAddressListBean.getMobile());
            postInfoBean.setPostHisId(myAddressListBean.getPostHisId());
            postInfoBean.setProvinceId(myAddressListBean.getProvinceId());
            postInfoBean.setProvinceName(myAddressListBean.getProvinceName());
        }
        return postInfoBean;
    }

    /**
     * Mirror of convertToPostInfo that copies the same fields the other way; a null post info
     * likewise gives a new, empty address entry. A field added to one method must be added to the
     * other, or it is not carried when an address moves between the list and an order.
     */
    public GetReceiverAddressInfo.ResultBean.MyAddressListBean convertToAddress(CreateOrderInfoList.ResultBean.PostInfoBean postInfoBean) {

        GetReceiverAddressInfo.ResultBean.MyAddressListBean myAddressListBean = new GetReceiverAddressInfo.ResultBean.MyAddressListBean();
        if (postInfoBean != null) {
            myAddressListBean.setIsDefault(postInfoBean.getIsDefault());
            myAddressListBean.setAddress(postInfoBean.getAddress());
            myAddressListBean.setAreaId(postInfoBean.getAreaId());
            myAddressListBean.setAreaName(postInfoBean.getAreaName());
            myAddressListBean.setCityId(postInfoBean.getCityId());
            myAddressListBean.setCityName(postInfoBean.getCityName());
            myAddressListBean.setFullName(postInfoBean.getFullName());
            myAddressListBean.setMobile(postInfoBean.getMobile());
            myAddressListBean.setPostHisId(postInfoBean.getPostHisId());
            myAddressListBean.setProvinceId(postInfoBean.getProvinceId());
            myAddressListBean.setProvinceName(postInfoBean.getProvinceName());
        }
        return myAddressListBean;
    }

}
