/*
 * Turns the cart-list response into view calls for ShoppingCarPresenter. Subscribing shows
 * loading, onNext checks the response layer by layer and hands over the cart list or an error, and
 * onComplete or onError hides loading. Each failure reaches showError as a CacheException whose
 * number tells the case: 1 for a null response, 2 for a code other than "1" (with the server's
 * message), 3 for a null result and 4 for a stream error.
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.IntoShoppingCar;

import java.util.List;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CartInfoObserver implements Observer<IntoShoppingCar> {

    final ShoppingCarPresenter presenter;

    CartInfoObserver(ShoppingCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registered under ShoppingCarPresenter's tag, so the subscription is held with that
        // presenter's other disposables.
        presenter.addDisposable(ShoppingCarPresenter.tag(), d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(IntoShoppingCar infoBean) {
        if (infoBean == null) {
            presenter.view.showError(new CacheException("购物车空空如也", 1));
            return;
        }
        if (!TextUtils.equals(infoBean.getCode(), "1")) {
            presenter.view.showError(new CacheException(infoBean.getMsg(), 2));
            return;
        }
        IntoShoppingCar.ResultBean result = infoBean.getResult();
        if (result == null) {
            presenter.view.showError(new CacheException("购物车空空如也", 3));
            return;
        }
        List<IntoShoppingCar.ResultBean.CartInfoListBean> list = result.getCartInfoList();
        // The list is passed on as returned, so it may be null or empty; loading is hidden later
        // by onComplete.
        presenter.view.getShoppingCarInfoSuccess(list);
    }

    @Override
    public void onError(Throwable e) {
        String message = "购物车空空如也";
        // A null throwable keeps the fallback text; otherwise the throwable's own message is
        // shown, which may itself be null.
        if (e != null) message = e.getMessage();
        presenter.view.showError(new CacheException(message, 4));
        presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }
}
