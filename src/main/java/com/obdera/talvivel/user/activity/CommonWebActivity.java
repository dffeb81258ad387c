/*
 * Shows a web page through the X5 web activity base, taking the page URL, title and close-button
 * visibility from the launching Intent in initData. createTitleBar builds the TitleBarView that
 * initData then sets up, so the base must call createTitleBar before initData or titleBarView is
 * still null there. The hardware back key and the title bar's left button both step back through
 * the WebView history and finish the activity once no earlier page remains.
 */
package com.obdera.talvivel.user.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.web.X5JSWebActivity;

public class CommonWebActivity extends X5JSWebActivity {
    private String url;
    private String title;
    TitleBarView titleBarView;
    /**
     * Defaults to showing the close button; initData overwrites it with the "is_visible" extra,
     * which itself falls back to true when the extra is absent.
     */
    private Boolean isVisible = true;

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        return titleBarView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    return true;
                } else {
                    // With no earlier page left the activity finishes, and the key event still
                    // goes on to the superclass call below.
                    finish();
                }
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected String getJsInterfaceName() {
        // Returning null gives the base class no JavaScript interface name.
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = this.getIntent();
        url = intent.getStringExtra("commwebview_url");
        title = intent.getStringExtra("commwebview_title");
        isVisible = intent.getBooleanExtra("is_visible", true);
        Logger.debug("mUrl", url);
        Logger.debug("mTitle", title);
        if (isVisible) {
            titleBarView.getCloseButton().setVisibility(View.VISIBLE);
        } else {
            titleBarView.getCloseButton().setVisibility(View.GONE);
        }
        titleBarView.setTitle(title);
        titleBarView.getLeftButton().setOnClickListener(new CommonWebBackClickListener(this));
        titleBarView.getCloseButton().setOnClickListener(new CommonWebCloseClickListener(this));
    }

    @Override
    protected String getUrl() {
        return url;
    }


    /**
     * Applies the same history-or-finish rule as the back key, but returns nothing.
     */
    final void goBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

}
