/*
 * Handles the banner-list response for a ChoicenessBannerHolder. The holder's loading view is
 * shown when the subscription starts and hidden on error or completion, while onNext decides
 * whether the banner is shown. It reaches into the holder's package-visible loadingHelper and
 * calls its fillBanners and setBannerVisible methods.
 */
package app.study.holder;

import com.obdera.talvivel.estudy.model.entity.BannerList;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class BannerObserver implements Observer<BannerList> {
    final ChoicenessBannerHolder holder;

    BannerObserver(ChoicenessBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.loadingHelper.getLoadingView().showLoading();
    }

    @Override
    public void onNext(BannerList bannerList) {
        // Each missing level of the response hides the banner and keeps the previous images: a
        // null body, a code other than 1, a null result, or a null or empty list.
        if (bannerList == null) {
            holder.setBannerVisible(false);
            return;
        }
        if (bannerList.getCode() != 1) {
            holder.setBannerVisible(false);
            return;
        }
        BannerList.ResultBean result = bannerList.getResult();
        if (result == null) {
            holder.setBannerVisible(false);
            return;
        }
        List<BannerList.ResultBean.BannerListBean> list = result.getBannerList();
        if (list == null || list.size() == 0) {
            holder.setBannerVisible(false);
            return;
        }
        // The banner is filled before it is made visible. fillBanners replaces both the URL list
        // and holder.banners, and the click listener indexes into holder.banners.
        holder.fillBanners(list);
        holder.setBannerVisible(true);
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
