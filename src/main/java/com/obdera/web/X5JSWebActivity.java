/*
 * Abstract activity that hosts an X5 web page with a title bar, progress bar, loading and error
 * views, and pull-to-refresh. onCreate wires everything in a fixed order: it inflates the layout,
 * asks the subclass for the title bar and views, registers the JavaScript bridge, attaches the
 * listener classes and the chrome and web clients, calls initData, and then loads getUrl(). The
 * listeners and clients in this package read package-private fields such as webView, errorView and
 * refreshLayout directly. File chooser results come back through onActivityResult and go to the
 * chrome client's upload callbacks.
 */
package com.obdera.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.share.ShareResultHandler;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityHelper;
import com.obdera.framework.util.AppConfig;
import com.obdera.web.client.BaseChromeClient;
import com.obdera.web.client.BaseWebViewClient;
import com.obdera.web.client.X5CallBack;
import com.obdera.web.config.WebViewConfigurator;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.support.UrlLoadingListener;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import modules.base.web.R;
import stats.StatsAgent;

import java.util.Properties;

public abstract class X5JSWebActivity extends Activity {
    protected X5WebView webView;
    private BaseWebViewClient webViewClient;
    private BaseChromeClient chromeClient;
    private FrameLayout titleContainer;
    protected ProgressBar progressBar;
    protected Properties properties;
    private Button reloadButton;
    protected View loadingView;
    /**
     * Package-private so that RefreshListener, ReloadClickListener and X5WebClient can hide or
     * show it.
     */
    View errorView;
    /**
     * Package-private so that X5WebClient can stop the refresh indicator.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Log tag, also used by the listener and client classes in this package.
     */
    String TAG="X5JSWebActivity";

    //******************************自定义*********************************************
    protected TitleBar titleBar;//自定义的标题
    private Context activityContext;
    /**
     * Must be assigned in initViews or earlier, because onCreate registers it right after
     * initViews and never adds a later value to the web view.
     */
    public JsBridge simpleJavaScriptFunction;

    //*************************回调*****************************************
    /**
     * 获取JS接口名称
     */
    protected abstract String getJsInterfaceName();
    /**
     * 获取titiebar 文案
     *
     * @return str
     */
    protected abstract String getTitleText();

    /**
     * 获取加载的H5地址
     *
     * @return str
     */
    protected abstract String getUrl();

    /**
     * 初始化headbar
     *
     * @return title
     */
    public abstract TitleBar createTitleBar();


    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取titleTextView
     *
     * @return titleTextView
     */
    public TextView getTitleTextView() {
        // Used as the title target only when createTitleBar returns null; with the default null,
        // no title view is given to the chrome client.
        return null;
    }

    /**
     * 长按
     *
     * @param url url
     */
    protected void onLongPressLink(String url) {
    }


    /**
     * 获取TencentX5回调方法
     *
     * @return tencentColorCallBack
     */
    public X5CallBack setX5WebViewCallBack() {
        // A non-null callback is given to both the web client and the chrome client in onCreate;
        // null skips both.
        return null;
    }

    /**
     * 判断页面是否已关闭或销毁
     *
     * @param context context
     * @return isCanFinish
     */
    public static boolean activityIsDestroyToReturn(Context context) {
        // A null context counts as gone, so callers skip UI work; a context that is not an
        // Activity always yields false.
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17, so on older devices only isFinishing is
            // checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Wrap {@link WebView#goBack()} so that when there is nothing to go back to,
     * {@link #finish()} is called instead.
     */
    final void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Called from the reload callback's onRetry, so a retry requested by the web client closes the
     * page instead of reloading it.
     */
    private void finishActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the share handler first, whatever its request code.
        ShareResultHandler.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == BaseChromeClient.FILE_CHOOSER_CODE) {
            // Nothing is pending when both upload callbacks are null, for example after a result
            // was already delivered.
            if (chromeClient != null && chromeClient.uploadMessage == null && chromeClient.uploadMessageAboveL == null) {
                return;
            }
            // Null when the picker was cancelled or returned no intent.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The Lollipop-and-later array callback takes precedence and is handled in
            // handleFileChooserResult.
            if (chromeClient.uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (chromeClient.uploadMessage != null) {
                // With no picked file, the camera URI kept by the chrome client is sent instead;
                // each branch clears the callback so it is answered only once.
                if (result == null) {
                    chromeClient.uploadMessage.onReceiveValue(chromeClient.cameraUri);
                    chromeClient.uploadMessage = null;
                } else {
                    chromeClient.uploadMessage.onReceiveValue(result);
                    chromeClient.uploadMessage = null;
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        ActivityHelper.init(this);
        // Sets a translucent pixel format for the window before the content is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.x5web_js_layou_activtity);
        // Called after setContentView; a null title bar leaves the title container empty and skips
        // the back-button listener.
        titleBar= createTitleBar();
        reloadButton = (Button) findViewById(R.id.re_btj);
        // App configuration properties, kept for subclasses.
        properties = AppConfig.getInstance().getProperties();
        webView = (X5WebView) findViewById(R.id.basex5_web);
        errorView = findViewById(R.id.ll_base_web_error);
        loadingView = findViewById(R.id.x5_shoploading_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.basex5_refresh);
        // Pull-to-refresh is off by default; a subclass can enable refreshLayout, whose listener
        // reloads the page.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(
                Color.rgb(36, 111, 246),
                Color.rgb(239, 181, 63),
                Color.rgb(242, 181, 63));
        // Subclasses set up their views and simpleJavaScriptFunction here, before the bridge is
        // registered below.
        initViews();


        // The subclass's name is used only when both the bridge and the name are non-null;
        // otherwise the object is registered as JavaScriptInterface.
        if(simpleJavaScriptFunction!=null&&getJsInterfaceName()!=null) {
            webView.addJavascriptInterface(simpleJavaScriptFunction, getJsInterfaceName());
        }else {
            webView.addJavascriptInterface(simpleJavaScriptFunction, "JavaScriptInterface");
        }


        titleContainer = (FrameLayout) findViewById(R.id.base_web_title);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);
        // Progress range of 0 to 100, the same scale as page load progress.
        progressBar.setMax(100);

        if (titleBar != null) {
            titleContainer.addView(titleBar.getView());
            titleBar.getBackButton().setOnClickListener(new BackClickListener(this));
        }


        refreshLayout.setOnRefreshListener(new RefreshListener(this));


        reloadButton.setOnClickListener(new ReloadClickListener(this));


        // Web view settings are applied before the clients and listeners are attached.
        WebViewConfigurator.configure(webView);
        webView.getView().setOnLongClickListener(new LongClickListener(this));

        chromeClient = new X5ChromeClient(this, this);
        // The default title and the progress bar are handed to the chrome client so it can update
        // them while pages load.
        chromeClient.setDefaultTitle(getTitleText());
        chromeClient.setProgressBar(progressBar);


        // Title updates go to the title bar's view when one exists, otherwise to getTitleTextView
        // if a subclass supplies one.
        if (titleBar != null) {
            chromeClient.setTitleView(titleBar.getTitleView());
        } else {
            TextView titleTextView = this.getTitleTextView();
            if (titleTextView != null) {
                chromeClient.setTitleView(titleTextView);
            }
        }

        webView.setWebChromeClient(chromeClient);
        // The loading view is handed to the web client.
        webViewClient = new X5WebClient(this, this, loadingView);
        // A retry from the web client finishes the activity instead of reloading.
        webViewClient.setReloadCallback(new BaseWebViewClient.ReloadCallback() {
            @Override
            public void onRetry() {
                finishActivity();
            }
        });
        X5CallBack callback = setX5WebViewCallBack();
        if (callback != null) {
            webViewClient.setCallBack(callback);
            chromeClient.setCallBack(callback);
        }

        // Passes the listener's value at this moment, so setShouldOverrideUrlLoadingInterface must
        // be called before this line, for example in initViews; a listener set in initData or
        // later never reaches the web client.
        webViewClient.setUrlLoadingListener(urlLoadingInterface);
        webView.setWebViewClient(webViewClient);

        try {
            // Enables hardware acceleration on API 11 and above; any parsing or window error is
            // printed and skipped.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initData runs after all the wiring and before the first page load.
        initData();
        // A download listener is installed only when the X5 extension is present, and it ignores
        // every download.
        if (webView.getX5WebViewExtension() != null) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                }
            });
        }
        // First page load, which always happens after initData.
        webView.loadUrl(getUrl());
    }


    /**
     * Set through setShouldOverrideUrlLoadingInterface and null until then.
     */
    private UrlLoadingListener urlLoadingInterface;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view once the activity is destroyed.
        if (webView != null) {
            webView.destroy();
        }
        Logger.debug(TAG,"销毁");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in web history and consumes the key; with no history the activity
        // finishes, and the key still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG,"暂停");
        // Pauses the stats session; it pairs with the StatsAgent.onResume call in onResume.
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onResume(this);
    }

    public void setShouldOverrideUrlLoadingInterface(UrlLoadingListener urlLoadInterface) {
        this.urlLoadingInterface = urlLoadInterface;
    }

    /**
     * 设置进度条样式
     *
     * @param mDrawable
     */
    public void setmPageLoadingProgressDrawable(Drawable mDrawable) {
        // A null drawable is ignored and the current one is kept.
        if (mDrawable != null) {
            progressBar.setProgressDrawable(mDrawable);
        }
    }

    /**
     * 处理上传
     *
     * @param requestCode code
     * @param resultCode  resultCode
     * @param intent      intent
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {

        // Builds the Uri array for the array callback. RESULT_OK with no intent sends the camera
        // URI. Otherwise every clip-data item is collected, so three picked files give three URIs,
        // but a non-null data string replaces that list with one parsed URI.
        if (requestCode == BaseChromeClient.FILE_CHOOSER_CODE) {
            if (chromeClient != null && chromeClient.uploadMessageAboveL != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        results = new Uri[]{chromeClient.cameraUri};
                    } else {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                // A cancelled or empty result falls back to the camera URI; either way the
                // callback is cleared so it is answered only once.
                if (results != null) {
                    chromeClient.uploadMessageAboveL.onReceiveValue(results);
                    chromeClient.uploadMessageAboveL = null;
                } else {
                    results = new Uri[]{chromeClient.cameraUri};
                    chromeClient.uploadMessageAboveL.onReceiveValue(results);
                    chromeClient.uploadMessageAboveL = null;
                }
            }

        }
    }

}
