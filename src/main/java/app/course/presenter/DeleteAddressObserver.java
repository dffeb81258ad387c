/*
 * Handles the delete-address response for ShippingAddressPresenter. A blocking dialog loader is
 * shown on subscribe and hidden on completion or error. A response with code 1 tells the view the
 * list changed, and every non-null response, successful or not, shows the server's message as a
 * tip.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteAddressObserver implements Observer<UpdateShippingAddressInfo> {

    final ShippingAddressPresenter presenter;

    DeleteAddressObserver(ShippingAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UpdateShippingAddressInfo deleteAddress) {
        // A null response returns without showing any tip.
        if (deleteAddress == null)
            return;
        if (deleteAddress.getCode() == 1)
            presenter.view.upOrDeleteShippingAddressSuccess();
        presenter.view.showTips(deleteAddress.getMsg());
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
