/*
 * Handles the save-address response for ShippingAddressPresenter the same way
 * DeleteAddressObserver handles a delete. A dialog loader wraps the call, the view is told to
 * refresh its list only when the code is 1, and the server's message is shown as a tip for any
 * non-null response, success or not.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SaveAddressObserver implements Observer<UpdateShippingAddressInfo> {

    final ShippingAddressPresenter presenter;

    SaveAddressObserver(ShippingAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UpdateShippingAddressInfo updateAddress) {
        if (updateAddress == null)
            return;
        if (updateAddress.getCode() == 1)
            presenter.view.upOrDeleteShippingAddressSuccess();
        presenter.view.showTips(updateAddress.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideDialogLoading();
        presenter.view.showTips(e.getMessage());
    }

    @Override
    public void onComplete() {
        presenter.view.hideDialogLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(ShippingAddressPresenter.tag(), d);
        presenter.view.showDialogLoading();
    }
}
