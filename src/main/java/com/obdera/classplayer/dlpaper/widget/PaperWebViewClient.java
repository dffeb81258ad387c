/*
 * Marks DLPaperView's page as loaded when a finished URL contains the bundled paper page path;
 * this is one of the two flags that showPaper waits for.
 */
package com.obdera.classplayer.dlpaper.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaperWebViewClient extends WebViewClient {
    final DLPaperView paperView;

    PaperWebViewClient(DLPaperView paperView) {
        this.paperView = paperView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {//web view加载完成
        super.onPageFinished(view, url);
        if (url.contains("file:///android_asset/paper.html")){
         paperView.pageLoaded=true;
        }
    }
}
