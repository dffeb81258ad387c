/*
 * Displays a web page in an X5 web view under a custom title bar that has an optional close icon.
 * The url and the close-icon flag come from the launch intent, and an empty url is replaced by a
 * fixed default page. The title bar's icons get listener objects. The hardware back key goes
 * through goBackOrFinish, which steps back through web history before finishing the activity.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.web.widget.X5ProgressWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.talrivel.talvivel.R;

public class StudyServiceActivity extends BaseModelFragmentActivity {
    private X5ProgressWebView webView;
    private String url;
    private boolean showClose;
    StudyTitleBarView titleBar;

    public static void start(Context context,String url,boolean showClose){
        Intent intent = new Intent(context,StudyServiceActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("isShowClose",showClose);
        context.startActivity(intent);
    }
    @Override
    public TitleBar createTitleBar() {
        titleBar = new StudyTitleBarView(this);
        return titleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_study_service_layout);
        if(getIntent() != null){
            url = getIntent().getStringExtra("url");
            // The close icon flag defaults to false when the extra is absent.
            showClose = getIntent().getBooleanExtra("isShowClose",false);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The close icon is only ever made visible here; with showClose false it keeps whatever
        // visibility the title bar view gives it.
        if(showClose){
            titleBar.getCloseIcon().setVisibility(View.VISIBLE);
        }
        webView = (X5ProgressWebView) findViewById(R.id.study_service_x5webView);
        // A null url and an empty url both fall back to the fixed service page.
        if(TextUtils.isEmpty(url)){
            url = "http://www.service.example/acthtml/a.html";
        }
        webView.webView.loadUrl(url);
        // The web client is set after loadUrl has already been called on the same view.
        webView.webView.setWebViewClient(new StudyServiceWebClient(this));
    }

    @Override
    protected void initListeners() {
        titleBar.getLeftIcon().setOnClickListener(new StudyServiceBackClickListener(this));
        titleBar.getCloseIcon().setOnClickListener(new StudyServiceFinishClickListener(this));
    }

    final boolean goBackOrFinish() {
        if (webView.webView.canGoBack()) {
            // Switches to cache-first loading before going back, so earlier pages come from the
            // cache when they are present there.
            webView.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
       // With no history left the activity finishes and false is returned, and onKeyDown passes
       // that on as its result.
       finish();
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks let teardown run even if initViews never assigned the view; the inner
        // view is hidden before it is destroyed.
        if (webView != null) {
            if (webView.webView != null) {
                webView.webView.setVisibility(View.GONE);
                webView.webView.destroy();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Back 按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always handled by goBackOrFinish; every other key gets the default
            // handling.
            return goBackOrFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
