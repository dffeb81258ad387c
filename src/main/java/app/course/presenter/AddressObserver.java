/*
 * Receives the receiver-address response for OrderAddressPresenter and turns it into calls on that
 * presenter's view. onSubscribe registers the subscription under the presenter's tag and shows
 * loading. onNext checks the response, its code and its result, and either passes the address list
 * on or shows an error. onError and onComplete hide loading.
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class AddressObserver implements Observer<GetReceiverAddressInfo>  {

    final OrderAddressPresenter presenter;

    AddressObserver(OrderAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GetReceiverAddressInfo receiverAddress) {
        if (receiverAddress == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        // The code in this response is a string, so it is compared with the text "1"; a null code
        // also fails TextUtils.equals and takes the error branch with the server's message.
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
        // The list is passed on even when null or empty; only the response and its result object
        // are checked.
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
        presenter.addDisposable(OrderAddressPresenter.tag(), d);
        presenter.view.showLoading();
    }
}
