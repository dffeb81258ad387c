/*
 * Receives the open-screen advert result for the splash activity and either shows the advert or
 * moves on to the main screen. On subscribe it registers the disposable and starts the timeout
 * countdown with the response flag cleared. A result then sets the flag, so the timeout timer no
 * longer leaves the screen on its own. A null result, a code other than 1, missing data or an
 * empty display URL each go straight to the main screen, as do errors.
 */
package com.obdera.talvivel.app.activity;

import android.text.TextUtils;

import com.obdera.talvivel.app.entity.GetOpenScreenInfo;
import com.obdera.talvivel.app.widget.AdvertiseLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class OpenScreenObserver implements Observer<GetOpenScreenInfo> {

    final SplashActivity activity;

    OpenScreenObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the disposable to the shared container lets the timeout timer cancel this request
        // by disposing the container.
        activity.disposables.add(d);
        activity.startTimeOutCountDown();
        activity.loginInProgress = false;
    }

    @Override
    public void onNext(GetOpenScreenInfo info) {
        // Set before any checks, so once a response arrives the timeout's onFinish does nothing,
        // whichever branch follows.
        activity.loginInProgress = true;
        if (null == info) {
            activity.goMain();
            return;
        }
        if (info.getCode() != 1) {
            activity.goMain();
            return;
        }
        GetOpenScreenInfo.DataBean dataBean = info.getData();
        if (null == dataBean) {
            activity.goMain();
            return;
        }
        if (TextUtils.isEmpty(dataBean.getDisplayUrl())){
            activity.goMain();
            return;
        }
        // A fresh advert layout is built for each accepted response and added to the splash root,
        // with its listener holding the jump URL.
        activity.advertiseLayout = new AdvertiseLayout(activity);
        String turnUrl = dataBean.getTurnUrl();
        activity.advertiseLayout.setOnAdvertiseViewListener(new SplashAdvertiseListener(this, turnUrl));
        activity.advertiseLayout.setAdvertiseView(dataBean.getDisplayUrl());
        activity.splashRoot.addView(activity.advertiseLayout);
    }

    @Override
    public void onError(Throwable e) {
        activity.goMain();
    }

    @Override
    public void onComplete() {
    }
}
