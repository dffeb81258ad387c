/*
 * Copies the title of each fully loaded page into the agreement activity's title view.
 */
package com.obdera.talvivel.app.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {

    final AgreementWebViewActivity activity;

    AgreementWebViewClient(AgreementWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        String title = webView.getTitle();
        // The null check covers a title view that is not set, and empty titles are skipped so an
        // earlier title is not wiped out.
        if (null != activity.titleView && !TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        }
    }
}
