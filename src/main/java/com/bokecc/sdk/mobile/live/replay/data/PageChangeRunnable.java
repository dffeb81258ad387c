/*
 * Calls the JavaScript function pageChange in the handler's document web view, placing the page
 * data string directly into the call, so the string must already form a valid JavaScript argument.
 */
package com.bokecc.sdk.mobile.live.replay.data;

/**
 * 切换文档页面
 * 
 */
class PageChangeRunnable implements Runnable {

    /**
     * 持有 ReplayMainInfoHandler
     */
    final ReplayMainInfoHandler mainInfoHandler;

    /**
     * 页面信息
     */
    final String pageData;

    PageChangeRunnable(ReplayMainInfoHandler mainInfoHandler, String pageData) {
        this.mainInfoHandler = mainInfoHandler;
        this.pageData = pageData;
    }

    public void run() {
        mainInfoHandler.docWebView.loadUrl("javascript:pageChange(" + pageData.toString() + ")");
    }

}
