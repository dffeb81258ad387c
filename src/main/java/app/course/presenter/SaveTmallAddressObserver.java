/*
 * Reports the result of saving the Tmall address to the view of AddressPopupPresenter. It shows
 * loading on subscribe and hides it on completion or error. onNext sends a null reply to a fixed
 * tip, a code other than 1 to the server's message, and code 1 to the success callback.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.SaveTmAddressData;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SaveTmallAddressObserver implements Observer<SaveTmAddressData>
{
    final AddressPopupPresenter presenter;

    SaveTmallAddressObserver(AddressPopupPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(SaveTmAddressData saveTmAddressData)
    {
        if (saveTmAddressData == null) {
            presenter.view.showTips("未知错误,请联系客服");
        } else if (saveTmAddressData.getCode() != 1) {
            presenter.view.showTips(saveTmAddressData.getMsg());
        } else {
            presenter.view.saveUserTmallAddressSuccess();
        }
    }

    @Override
    public void onComplete()
    {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable e)
    {
        presenter.view.hideLoading();
        // A null throwable gets the same fixed tip as a null reply.
        presenter.view.showTips(e == null?"未知错误,请联系客服":e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        // The disposable is not handed to the presenter; this only shows the loading view that
        // onComplete or onError hides.
        presenter.view.showLoading();
    }
}
