/*
 * Shows the holder's loading view when the request subscribes and hides it on error or completion.
 * onNext hides the root layout when any level of the response is missing or the code is not "1".
 * Otherwise it gives the products to the adapter and shows the layout.
 */
package app.study.holder;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.ProductList;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Same handling as the first flash-sale observer, aimed at ObjectiveProductListHolder.
 */
class ObjectiveProductListObserver implements Observer<ProductList> {
    final ObjectiveProductListHolder holder;

    ObjectiveProductListObserver(ObjectiveProductListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.loadingHelper.getLoadingView().showLoading();
    }

    @Override
    public void onNext(ProductList productList) {
        if (productList == null) {
            holder.setRootVisible(false);
            return;
        }
        // TextUtils.equals treats a null code as unequal to "1", so that case also hides the
        // section.
        if (!TextUtils.equals(productList.getCode(), "1")) {
            holder.setRootVisible(false);
            return;
        }
        ProductList.ResultBean resultBean = productList.getResult();
        if (resultBean == null) {
            holder.setRootVisible(false);
            return;
        }
        List<ProductList.ResultBean.ProductListBean> productListBeans = resultBean.getProductList();
        // A null or empty product list hides the section, and the adapter keeps whatever it showed
        // before.
        if (productListBeans == null || productListBeans.size() == 0) {
            holder.setRootVisible(false);
            return;
        }
        // The adapter is filled before the section is made visible.
        holder.adapter.setProducts(productListBeans);
        holder.setRootVisible(true);
    }

    @Override
    public void onError(Throwable e) {
        holder.loadingHelper.getLoadingView().hideLoading();
    }

    @Override
    public void onComplete() {
        holder.loadingHelper.getLoadingView().hideLoading();
    }
}
