/*
 * Handles one page of the order list for MyOrderPresenter. Subscribing registers with the
 * presenter and shows loading. onNext turns a null response, a code other than 1 or a null result
 * into an error, and otherwise hands the list to the view's getMyReceiverInfoSuccess. Error and
 * completion both hide loading.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class MyOrderObserver implements Observer<GetMyOrderListInfo> {

    final MyOrderPresenter presenter;

    MyOrderObserver(MyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GetMyOrderListInfo getMyOrderList) {
        if (getMyOrderList == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        if (getMyOrderList.getCode() != 1) {
            presenter.view.showError(new CacheException(getMyOrderList.getMsg(), 1));
            return;
        }
        GetMyOrderListInfo.ResultBean result = getMyOrderList.getResult();
        if (result == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        // The list may be null or empty; it is passed on without a check.
        List<GetMyOrderListInfo.ResultBean.ListBean> list = result.getList();

        presenter.view.getMyReceiverInfoSuccess(list);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
        // A null throwable falls back to the no-data message.
        presenter.view.showError(new CacheException(e == null ? "暂无数据" : e.getMessage(), 1));
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(MyOrderPresenter.tag(), d);
        presenter.view.showLoading();
    }
}
