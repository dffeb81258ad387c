/*
 * Handles the saved-address list response for ShippingAddressPresenter the same way
 * AddressObserver does for the order screen. Loading is shown on subscribe and hidden on error or
 * completion, the string code is compared with "1", and a null response or result is reported as
 * the no-data error. Otherwise the address list, possibly empty, goes to the view.
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ReceiverAddressObserver implements Observer<GetReceiverAddressInfo> {

    final ShippingAddressPresenter presenter;

    ReceiverAddressObserver(ShippingAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GetReceiverAddressInfo receiverAddress) {
        if (receiverAddress == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        // The code in this response is a string, so a null code or any text other than "1" shows
        // the server's message as an error.
        if (!TextUtils.equals(receiverAddress.getCode(), "1")) {
            presenter.view.showError(new CacheException(receiverAddress.getMsg(), 1));
            return;
        }
        GetReceiverAddressInfo.ResultBean result = receiverAddress.getResult();
        if (result == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> myAddressList = result.getMyAddressList();
        presenter.view.getMyAddressSuccess(myAddressList);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
        presenter.view.showError(new CacheException(e.getMessage(), 1));
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(ShippingAddressPresenter.tag(), d);
        presenter.view.showLoading();
    }
}
