/*
 * Stacks a full-size X5WebView and a horizontal progress bar 3 dp high in a FrameLayout. An inner
 * chrome client, set at construction, drives the bar from load progress and copies page titles to
 * titleView once setTitle supplies one. Any chrome client set on the web view later replaces this
 * one, and the bar and title then stop updating.
 */
package com.obdera.web.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * An X5WebView under a thin page-load progress bar. webView and x5WebView are the same web view.
 */
public class X5ProgressWebView extends FrameLayout {

    public X5WebView x5WebView;
    public X5WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;

    public X5ProgressWebView(Context context) {
        this(context, null);
    }

    public X5ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        x5WebView = new X5WebView(context);
        webView = x5WebView;
        // The web view is added first, so the progress bar added after it draws on top along the
        // top edge.
        addView(x5WebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));
        x5WebView.setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Shows each loaded page's title in titleView.
     */
    public void setTitle(TextView titleView) {
        // This takes effect from the next title the page reports; null stops the title updates.
        this.titleView = titleView;
    }

    class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // The bar hides at 100 and shows again as soon as a new load reports less.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
        }
    }
}
