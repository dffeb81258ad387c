/*
 * Each time a page finishes loading, copies the web page's title into the activity's title bar,
 * after the base client has handled onPageFinished.
 */
package com.obdera.talvivel.estudy.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class StudyServiceWebClient extends WebViewClient {
    final StudyServiceActivity activity;

    StudyServiceWebClient(StudyServiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.titleBar.setTitleText(view.getTitle());
    }

}
