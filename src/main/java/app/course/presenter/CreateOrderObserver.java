/*
 * RxJava observer for OrderPresenter's create-order request. Loading is shown on subscribe and
 * hidden on complete or error, and the response becomes either the order result for the view or a
 * tip.
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CreateOrderObserver implements Observer<CreateOrderInfoList>
{
    final OrderPresenter presenter;

    CreateOrderObserver(OrderPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CreateOrderInfoList createOrderInfoList)
    {
        if (createOrderInfoList == null) {
            presenter.view.showTips("生成订单失败,请联系客服");
        } else if (!TextUtils.equals(createOrderInfoList.getCode(), "1")) {
            presenter.view.showTips(createOrderInfoList.getMsg());
        } else {
            CreateOrderInfoList.ResultBean resultBean = createOrderInfoList.getResult();
            if (resultBean == null) {
                presenter.view.showTips("生成订单失败,请联系客服");
            } else {
                // Only this branch reports success; every other path shows a tip instead.
                presenter.view.createFirmOrderInfoSuccess(resultBean);
            }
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
        presenter.view.showTips("生成订单失败,请联系客服");
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }
}
