/*
 * Handles page alerts for DLPaperView by confirming each one at once; returning true tells the
 * WebView the alert is handled, so no dialog appears.
 */
package com.obdera.classplayer.dlpaper.widget;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PaperChromeClient extends WebChromeClient {

    final DLPaperView paperView;

    PaperChromeClient(DLPaperView paperView) {
        this.paperView = paperView;
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {//处理js alert窗口
        result.confirm();
        return true;
    }
}
