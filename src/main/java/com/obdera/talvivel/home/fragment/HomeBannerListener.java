package com.obdera.talvivel.home.fragment;

import android.text.TextUtils;

import com.obdera.talvivel.user.response.BannerDataResponse;
import com.youth.banner.listener.OnBannerListener;

import app.common.util.AppUtils;

/**
 * A tap on a banner picture opens its link; a picture without a link does nothing.
 */
class HomeBannerListener implements OnBannerListener {

    final HomeFragment fragment;

    HomeBannerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // the banner counts its pictures from 1, as BannerPageClickListener maps them
        if (position > 0) {
            position -= 1;
        }
        if (position < 0 || position >= fragment.bannerPictures.size()) {
            return;
        }
        BannerDataResponse.PictureListBean picture = fragment.bannerPictures.get(position);
        if (picture == null || TextUtils.isEmpty(picture.getLinkurl())) {
            return;
        }
        AppUtils.openUrl(fragment.activity, picture.getLinkurl());
    }
}
