package com.obdera.web.support;

import com.tencent.smtt.sdk.WebView;

/**
 * Lets a web screen take over a link: returning true keeps the web view from loading the url.
 */
public interface UrlLoadingListener {

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
