/*
 * RxJava observer for the pay request. It maps the server's status in the result to a success or
 * error call on the view, with loading shown on subscribe and hidden on complete or error.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GoToPayInfo;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class GoToPayObserver implements Observer<GoToPayInfo>
{
    final OrderPresenter presenter;

    GoToPayObserver(OrderPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GoToPayInfo goToPayInfo)
    {
        // A null response, a code other than 1 or a missing result return silently; the view gets
        // no tip, and only onComplete hides loading.
        if (goToPayInfo == null) {
            return;
        }
        if (goToPayInfo.getCode() != 1) {
            return;
        }
        GoToPayInfo.ResultBean resultBean = goToPayInfo.getResult();
        if (resultBean == null) {
            return;
        }
        // For example, status 1000 passes the result message to goToAliPaySuccess, 1001 to 1004
        // pass it to goToPayError, and any other status shows a fixed error text.
        switch (resultBean.getStatus()) {
            case 1000:
                presenter.view.goToAliPaySuccess(resultBean.getMsg());
                break;
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                presenter.view.goToPayError(resultBean.getMsg());
                break;
            default:
                presenter.view.goToPayError("未知错误,请联系客服");
                break;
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
        presenter.view.showTips(e == null ? "未知错误,请联系客服" : e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }
}
