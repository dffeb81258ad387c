/*
 * Reports the result of a device-removal request to the view of ChangeDevicePresenter. A loading
 * dialog appears when the subscription starts and is hidden on completion or error. onNext chooses
 * between a fixed tip, the server's message and the success callback.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RemoveEquipmentObserver implements Observer<UpdateShippingAddressInfo>
{
    final ChangeDevicePresenter presenter;

    RemoveEquipmentObserver(ChangeDevicePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UpdateShippingAddressInfo updateShippingAddressInfo)
    {
        // A null reply gets the fixed tip and does not reach the code check.
        if (updateShippingAddressInfo == null) {
            presenter.view.showTips("更换设备失败,请稍候再试");
        } else if (updateShippingAddressInfo.getCode() != 1) {
            presenter.view.showTips(updateShippingAddressInfo.getMsg());
        } else {
            presenter.view.removeEquipmentSuccess();
        }
    }

    @Override
    public void onComplete()
    {
        presenter.view.hideDialogLoadingView();
    }

    @Override
    public void onError(Throwable e)
    {
        presenter.view.hideDialogLoadingView();
        // A null throwable falls back to the same fixed tip that onNext uses.
        presenter.view.showTips(e == null?"更换设备失败,请稍候再试":e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        // The presenter keeps the disposable under BasePresenter.TAG before the dialog is shown.
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showDialogLoadingView();
    }
}
