/*
 * Feeds the province list to the address view when the location request succeeds. If any check in
 * onNext fails (null response, code other than "1", null result, or null or empty province list),
 * it returns without a view call. Errors and completion also make no view calls, so no loader is
 * shown or hidden.
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class LocationObserver implements Observer<GetLocationInfo> {

    final CreateReceiverAddressPresenter presenter;

    LocationObserver(CreateReceiverAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only registers the subscription; this request shows no loading indicator.
        presenter.addDisposable(CreateReceiverAddressPresenter.tag(), d);
    }

    @Override
    public void onNext(GetLocationInfo infoBean) {
        if (infoBean == null) return;
        if (!TextUtils.equals(infoBean.getCode(), "1")) return;
        GetLocationInfo.ResultBean result = infoBean.getResult();
        if (result == null) return;
        List<GetLocationInfo.ResultBean.ProvinceListBean> provinceList = result.getProvinceList();
        if (provinceList == null || provinceList.size() == 0) return;
        presenter.view.getLocationAddressSuccess(provinceList);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
