package com.obdera.web.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.obdera.web.support.UrlLoadingListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the loading view while a page loads and hides it when the page is done
 * (onReloadFinished). A link goes first to the UrlLoadingListener; links that are not web pages
 * (tel:, mailto:, app schemes) are handed to the system. When the page itself fails to load, the
 * ReloadCallback is asked to retry.
 */
public class BaseWebViewClient extends WebViewClient {

    public interface ReloadCallback {
        void onRetry();
    }

    protected final Activity activity;
    protected final View loadingView;
    private ReloadCallback reloadCallback;
    private X5CallBack callBack;
    private UrlLoadingListener urlLoadingListener;

    public BaseWebViewClient(Activity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    public void setReloadCallback(ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    public void setCallBack(X5CallBack callBack) {
        this.callBack = callBack;
    }

    public void setUrlLoadingListener(UrlLoadingListener urlLoadingListener) {
        this.urlLoadingListener = urlLoadingListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (urlLoadingListener != null && urlLoadingListener.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")
                && !url.startsWith("file://") && !url.startsWith("javascript:")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // nothing on the device opens this link; the page stays
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (callBack != null) {
            callBack.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onReloadFinished();
        if (callBack != null) {
            callBack.onPageFinished(view, url);
        }
    }

    /** The page is done loading; subclasses add their own clean-up. */
    public void onReloadFinished() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (reloadCallback != null) {
            reloadCallback.onRetry();
        }
    }
}
