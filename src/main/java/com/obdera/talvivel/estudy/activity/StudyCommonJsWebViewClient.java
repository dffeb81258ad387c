/*
 * Sets the activity's title bar to the title of each page once the page finishes loading, after
 * the base WebViewClient has handled the event.
 */
package com.obdera.talvivel.estudy.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyCommonJsWebViewClient
 * <p>
 */
class StudyCommonJsWebViewClient extends WebViewClient {

    final StudyCommonJsWebViewActivity activity;

    StudyCommonJsWebViewClient(StudyCommonJsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // There is no null check here, so titleBar must be set before any page finishes loading.
        activity.titleBar.setTitle(view.getTitle());
    }
}
