/*
 * Keeps the activity's title bar in step with the loaded page by copying each received page title
 * into it, after the base client has handled the callback.
 */
package com.obdera.talvivel.estudy.activity;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyAliPayChromeClient
 * <p>
 */
class StudyAliPayChromeClient extends WebChromeClient {

    final StudyAliPayActivity activity;

    StudyAliPayChromeClient(StudyAliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null titleBar skips the update instead of throwing.
        if (activity.titleBar != null) {
            activity.titleBar.setTitle(title);
        }
    }
}
