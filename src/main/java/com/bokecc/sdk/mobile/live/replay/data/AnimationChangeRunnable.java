/*
 * Builds a call to the JavaScript function animationChange and loads it into the handler's
 * document web view, using the page animation's string form as the argument. As a Runnable, it can
 * be posted to any thread that runs it.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;

/**
 * 切换动画.
 * 
 */
class AnimationChangeRunnable implements Runnable {

    /**
     * 持有 ReplayMainInfoHandler
     */
    final ReplayMainInfoHandler mainInfoHandler;

    /**
     * 翻页动画信息
     */
    final ReplayPageAnimation animation;

    AnimationChangeRunnable(ReplayMainInfoHandler mainInfoHandler, ReplayPageAnimation animation) {
        this.mainInfoHandler = mainInfoHandler;
        this.animation = animation;
    }

    public void run() {
        mainInfoHandler.docWebView.loadUrl("javascript:animationChange(" + animation.toString() + ")");
    }

}
