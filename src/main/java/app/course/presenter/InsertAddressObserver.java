/*
 * Reports the result of saving a new address to the address view: a dialog loader shows on
 * subscribe and hides on completion or error.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.InsertShippingAddressInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class InsertAddressObserver implements Observer<InsertShippingAddressInfo> {

    final CreateReceiverAddressPresenter presenter;

    InsertAddressObserver(CreateReceiverAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(CreateReceiverAddressPresenter.tag(), d);
        presenter.view.showDialogLoading();
    }

    @Override
    public void onNext(InsertShippingAddressInfo infoBean) {
        // A null response shows nothing; the loader is still hidden in onComplete.
        if (infoBean == null) return;
        // The code is an int here, and only 1 triggers the success callback. The server's message
        // is shown as a tip in every case, success included.
        if (infoBean.getCode() == 1) presenter.view.insertShippingAddressSuccess();
        presenter.view.showTips(infoBean.getMsg());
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
}
