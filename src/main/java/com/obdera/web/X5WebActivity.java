/*
 * Hosts an X5 web view in an abstract activity whose subclasses supply the URL, the default title,
 * the title bar, extra setup and what happens on an image long-press. onCreate inflates the layout
 * and adds a JavaScript bridge. It wires a chrome client that drives the progress bar and title
 * view, and a web view client whose retry callback closes the activity. It then calls initData
 * before loading getUrl(). The back key and the title bar's left button both step back through web
 * history, finishing once none is left. Statistics are reported on resume and pause, and the web
 * view is destroyed with the activity.
 */
package com.obdera.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityHelper;
import com.obdera.framework.util.AppConfig;
import com.obdera.resources.R;
import com.obdera.web.client.BaseWebViewClient;
import com.obdera.web.client.BaseChromeClient;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.support.UrlLoadingListener;
import com.obdera.web.widget.X5WebView;
import stats.StatsAgent;
import com.tencent.smtt.sdk.DownloadListener;

import java.util.Properties;

public abstract class X5WebActivity extends Activity {
    protected Properties properties;
    protected X5WebView webView;
    protected ProgressBar progressBar;
    protected View loadingView;
    public TitleBar titleBar;
    private FrameLayout titleContainer;
    private Context context;
    private BaseWebViewClient webViewClient;
    private UrlLoadingListener urlOverrideListener;
    private BaseChromeClient chromeClient;
    private String TAG = "X5WebActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityHelper.init(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.x5web_layout);
        // The title bar is created before any view lookup; a subclass may return null, in which
        // case nothing is added to the title container and the chrome client gets no title view.
        titleBar = createTitleBar();
        loadingView = findViewById(R.id.x5_shoploading_view);
        properties = AppConfig.getInstance().getProperties();
        webView = (X5WebView) findViewById(R.id.basex5_layout);
        JsBridge bridge = new JsBridge(context);
        // Pages reach the bridge through the global JavaScript object named "JavaScriptInterface".
        webView.addJavascriptInterface(bridge, "JavaScriptInterface");
        titleContainer = (FrameLayout) findViewById(R.id.base_web_title);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);
        // A maximum of 100 matches the 0 to 100 progress range that the chrome client is given.
        progressBar.setMax(100);
        if (titleBar != null) {
            titleContainer.addView(titleBar.getTitleBarView());
            titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackOrFinish();
                }
            });
        }
        // 长按图片时回调
        webView.getView().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The hit-test result describes what lies under the long-press, so only image and
                // image-link targets reach onImageLongClick.
                int type = webView.getHitTestResult().getType();
                switch (type) {
                    case X5WebView.HitTestResult.IMAGE_TYPE:
                    case X5WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        onImageLongClick();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the long click unconsumed, so default handling still runs
                // after the subclass hook.
                return false;
            }
        });
        chromeClient = new BaseChromeClient(this);
        chromeClient.setDefaultTitle(getTitleText());
        chromeClient.setProgressBar(progressBar);
        if (titleBar != null) {
            chromeClient.setTitleView(titleBar.getTitleView());
        }
        webView.setWebChromeClient(chromeClient);

        // webview client
        webViewClient = new BaseWebViewClient(this, loadingView);
        webViewClient.setReloadCallback(new BaseWebViewClient.ReloadCallback() {
            @Override
            public void onRetry() {
                // A retry from the error view finishes the activity rather than reloading the
                // page.
                closeActivity();
            }
        });
        // The listener is normally still null here unless set earlier;
        // setShouldOverrideUrlLoadingInterface forwards later values.
        webViewClient.setUrlLoadingListener(urlOverrideListener);
        webView.setWebViewClient(webViewClient);

        try {
            // Build.VERSION.SDK is a string, so it is parsed; any parse failure is caught below
            // and only printed, leaving the window flags unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The download listener is installed only when the X5 extension object is non-null.
        if (webView.getX5WebViewExtension() != null) {
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    // A download is not saved here; its URL is handed to whatever app handles
                    // ACTION_VIEW for it.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

        // initData runs after every client is attached but before the first load, so subclass
        // setup is in place when getUrl() is fetched.
        initData();
        webView.loadUrl(getUrl());
    }

    private void closeActivity() {
        this.finish();
    }

    public void setShouldOverrideUrlLoadingInterface(
            UrlLoadingListener urlOverrideListener) {
        this.urlOverrideListener = urlOverrideListener;
        // If onCreate has already built the web view client, the new listener is forwarded at
        // once; otherwise onCreate passes the stored one when it creates the client.
        if (webViewClient != null) {
            webViewClient.setUrlLoadingListener(urlOverrideListener);
        }
    }

    public void setmPageLoadingProgressDrawable(Drawable mPageLoadingProgressDrawable) {
        // A null drawable leaves the current progress drawable unchanged.
        if (mPageLoadingProgressDrawable != null) {
            progressBar.setProgressDrawable(mPageLoadingProgressDrawable);

        }
    }

    protected abstract String getUrl();

    /**
     * 获取页面标题
     *
     * @return String
     */
    protected abstract String getTitleText();

    protected abstract void initData();

    protected abstract void onImageLongClick();

    public abstract TitleBar createTitleBar();

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onResume(X5WebActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history, back navigates within the page and the key is consumed; without it,
            // the activity finishes and the event still goes to super.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(TAG, "暂停");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed after super.onDestroy so its page stops loading and running with
        // the activity.
        if (webView != null) {
            webView.destroy();
        }
        Logger.info(TAG, "销毁");
    }
}
