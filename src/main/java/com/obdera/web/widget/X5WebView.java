package com.obdera.web.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 (TBS) web view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows each loaded page's title in titleView. It installs its own WebChromeClient, so a
     * client set afterwards takes this over.
     */
    public void setTitle(final TextView titleView) {
        setWebChromeClient(new TitleChromeClient(titleView));
    }

    static class TitleChromeClient extends WebChromeClient {

        private final TextView titleView;

        TitleChromeClient(TextView titleView) {
            this.titleView = titleView;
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
