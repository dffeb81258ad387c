/*
 * RxJava observer for the product list request. It shows loading on subscribe and hides it on
 * complete or error, and it passes a non-empty product list to the view or reports an error.
 */
package app.course.presenter;

import android.text.TextUtils;

import cache.CacheException;
import com.obdera.talvivel.estudy.model.entity.ProductList;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ProductListObserver implements Observer<ProductList>
{
    final ProductListPresenter presenter;

    ProductListObserver(ProductListPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ProductList productList)
    {
        // Failures are checked in order: null response, code other than "1", null result, then a
        // null or empty list. Each one shows an error with code 0.
        if (productList == null) {
            presenter.view.showError(new CacheException("productList == null", 0));
        } else if (!TextUtils.equals(productList.getCode(), "1")) {
            presenter.view.showError(new CacheException(productList.getMsg(), 0));
        } else {
            ProductList.ResultBean resultBean = productList.getResult();
            if (resultBean == null) {
                presenter.view.showError(new CacheException("result == null", 0));
            } else {
                List<ProductList.ResultBean.ProductListBean> productListBeans = resultBean.getProductList();
                if (productListBeans == null || productListBeans.size() == 0) {
                    presenter.view.showError(new CacheException("暂无课程数据", 0));
                } else {
                    // Only a list with at least one entry reaches the view as success.
                    presenter.view.getCourseInfoListSuccess(productListBeans);
                }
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
        // A failed request only hides loading; unlike the checks in onNext, no error reaches the
        // view.
        presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }
}
