/*
 * Hosts an X5 web page that can ask, through a JavaScript bridge, for a PDF to be downloaded and
 * then shown in LoadCourseDataActivity. start packs the page URL and close-icon flag into the
 * intent, parseArguments reads them back, and initData configures and loads the web view. The
 * page's openUrl call is posted to the web view as a StudyCommonJsWebViewAuthRunnable. Aria
 * registration in onCreate and removal in onDestroy bracket the period in which the download proxy
 * delivers results, which are matched by downloadUrl.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.obdera.baseui.activity.view.TitleBar;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.user.util.ResourcePathUtil;
import com.obdera.web.widget.X5ProgressWebView;
import com.talrivel.talvivel.R;

import app.common.util.AppUtils;

public class StudyCommonJsWebViewActivity extends BaseModelFragmentActivity {

    StudyTitleBarView titleBar;
    private X5ProgressWebView webView;
    private String url;

    private boolean showClose;
    /**
     * URL of the most recent download request. Callbacks for any other key are ignored, so only
     * the last request can open the viewer or dismiss the dialog.
     */
    private String downloadUrl;

    @Override
    public TitleBar createTitleBar() {
        titleBar = new StudyTitleBarView(this);
        return titleBar;
    }

    public static void start(Context context, String url, boolean showClose) {
        Intent intent = new Intent(context, StudyCommonJsWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShowClose",showClose);
        context.startActivity(intent);
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_study_service_layout);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            showClose = getIntent().getBooleanExtra("isShowClose",false);
        }
    }

    @Override
    protected void initData() {
        if (showClose) {
            titleBar.getCloseIcon().setVisibility(View.VISIBLE);
        }
        webView = findViewById(R.id.study_service_x5webView);
        webView.x5WebView.getSettings().setJavaScriptEnabled(true);
        webView.x5WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages reach JsBridge as the global object named JavaScriptInterface, and only methods
        // annotated with @JavascriptInterface are callable from script.
        webView.x5WebView.addJavascriptInterface(new JsBridge(), "JavaScriptInterface");
        // An absent or empty url extra falls back to a built-in page.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.study-site.example/acthtml/a.html";
        }
        webView.x5WebView.loadUrl(url);
        webView.x5WebView.setWebViewClient(new StudyCommonJsWebViewClient(this));
    }

    public class JsBridge {
        final StudyCommonJsWebViewActivity activity = StudyCommonJsWebViewActivity.this;

        @JavascriptInterface
        public void openUrl(String url) {
            // Posting defers the work to the web view's message queue instead of running it on the
            // bridge call's thread.
            webView.x5WebView.post(new StudyCommonJsWebViewAuthRunnable(this,url));
        }
    }

    @Override
    protected void initViews() {
        titleBar.getLeftIcon().setOnClickListener(new StudyCommonJsWebViewBackClickListener(this));
        titleBar.getCloseIcon().setOnClickListener(new StudyCommonJsWebViewFinishClickListener(this));
    }

    @Override
    protected void loadData() {
    }

    /**
     * Returns true after stepping back in web history, preferring cached pages. With no history it
     * finishes the activity and returns false, so onKeyDown reports the back key as unhandled.
     */
    final boolean goBackOrFinish() {
        if (webView.x5WebView.canGoBack()) {
            webView.x5WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.x5WebView.goBack();
            return true;
        } else {
            finish();
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return goBackOrFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Aria.download(this).register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is only assigned in initData, so this guard covers destruction before that step
        // ran.
        if (webView != null && webView.x5WebView != null) {
            webView.x5WebView.setVisibility(View.GONE);
            webView.x5WebView.destroy();
        }
        Aria.download(this).unRegister();
    }

    /**
     * downloadUrl is stored before the empty check. An empty request therefore also stops matching
     * any download still running.
     */
    public void startStudyAuthJurisdiction(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        if (TextUtils.isEmpty(downloadUrl)){
            ToastUtils.showToast(this, "PDF地址为空");
            return;
        }
        DownloadEntity downloadEntity = Aria.download(context).getDownloadEntity(downloadUrl);
        // 已下载完成时直接打开
        if (downloadEntity != null && downloadEntity.getState() == 1){
            LoadCourseDataActivity.start(context, downloadEntity.getDownloadPath(),downloadEntity.getFileName());
            finish();
        } else {
            // The dialog stays up until a callback for this same URL dismisses it.
            AppUtils.showLoadingDialog(context,"加载中...");
            //下载PDF,完成后启动LoadCourseDataActivity显示PDF
            String rootDir = ResourcePathUtil.getDirPath("学习计划/") + "学习计划_" + Integer.toHexString(downloadUrl.hashCode()) + ".pdf";
            Aria.download(context).load(downloadUrl).setFilePath(rootDir).start();
        }
    }

    void onDownloadComplete(DownloadTask task) {
        // The task's entity key is compared with downloadUrl, so tasks from other requests are
        // skipped.
        if (TextUtils.equals(task.getDownloadEntity().getKey(),downloadUrl)){
            AppUtils.dismissLoadingDialog();
            // The downloaded file replaces this screen: the viewer starts and this activity
            // finishes.
            LoadCourseDataActivity.start(context,task.getDownloadPath(),task.getTaskName());
            finish();
        }
    }

    /**
     * Called by the proxy for a failed or cancelled task; the loading dialog goes as on completion.
     */
    void onDownloadFail(DownloadTask task) {
        if (TextUtils.equals(task.getDownloadEntity().getKey(),downloadUrl)){
            AppUtils.dismissLoadingDialog();
        }
    }

}
