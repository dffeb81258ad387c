package com.obdera.talvivel.home.fragment;

import android.view.View;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.BannerDataResponse;

import java.util.List;

/**
 * Banner reply of the home page. Pictures from the server replace the shown ones; a failed or empty
 * reply falls back to the cached banner, or to the default image.
 */
class HomeBannerCallback implements ResultCallback {

    final HomeFragment fragment;

    HomeBannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        List<?> list = result == null ? null : result.getList();
        BannerDataResponse response = null;
        if (list != null && !list.isEmpty() && list.get(0) instanceof BannerDataResponse) {
            response = (BannerDataResponse) list.get(0);
        }
        if (response == null || response.getCode() != 1
                || response.getPictureList() == null || response.getPictureList().isEmpty()) {
            fragment.loadBannerFromCache();
            return;
        }
        fragment.banner.setVisibility(View.VISIBLE);
        fragment.defaultBannerImage.setVisibility(View.GONE);
        fragment.bannerPictures.clear();
        fragment.bannerPictures.addAll(response.getPictureList());
        fragment.refreshBanner();
    }
}
