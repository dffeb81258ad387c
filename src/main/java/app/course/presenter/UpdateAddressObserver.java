/*
 * Reports the result of updating an address with the same handling as the insert observer,
 * including its insertShippingAddressSuccess callback on success.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdateAddressObserver implements Observer<UpdateShippingAddressInfo> {

    final CreateReceiverAddressPresenter presenter;

    UpdateAddressObserver(CreateReceiverAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(CreateReceiverAddressPresenter.tag(), d);
        presenter.view.showDialogLoading();
    }

    @Override
    public void onNext(UpdateShippingAddressInfo infoBean) {
        // A null response shows nothing; the dialog loader is still hidden by onComplete.
        if (infoBean == null) return;
        // Only an int code of 1 counts as success; the server's message is shown as a tip whether
        // or not the update succeeded.
        if (infoBean.getCode() == 1) presenter.view.insertShippingAddressSuccess();
        presenter.view.showTips(infoBean.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        // The loader is hidden before the throwable's message is shown as a tip.
        presenter.view.hideDialogLoading();
        presenter.view.showTips(e.getMessage());
    }

    @Override
    public void onComplete() {
        presenter.view.hideDialogLoading();
    }
}
