/*
 * Hosts an AgentWeb page inside the activity's container for Alipay payment. parseArguments reads
 * the url and whether to show a close icon, and initViews wires listeners on the title bar's
 * icons. initData then builds the web view and loads the page. The hardware back key steps back
 * through web history first and closes the activity once there is nothing to go back to. The web
 * view's lifecycle is ended in onDestroy.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.talrivel.talvivel.R;

/**
 * desc :   支付宝支付的网页模块
 */
public class StudyAliPayActivity extends BaseModelFragmentActivity {
    private LinearLayout webContainer;
    /**
     * Null until setAliPayWebView runs from initData; onDestroy checks for null before using it.
     */
    public AgentWeb mAgentWeb;
    private String url;
    StudyTitleBarView aliPayTitleBar;
    private boolean isShowClose;

    /**
     * @param isShowClose 是否显示关闭按钮
     */
    public static void start(Context context, String url, boolean isShowClose) {
        Intent intent = new Intent(context, StudyAliPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShowClose", isShowClose);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        aliPayTitleBar = new StudyTitleBarView(this);
        return aliPayTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_study_ali_pay_layout);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            // The close icon stays hidden unless the caller passed true; a missing extra reads as
            // false.
            isShowClose = getIntent().getBooleanExtra("isShowClose", false);
        }
    }

    @Override
    protected void initViews() {
        // aliPayTitleBar is assigned in createTitleBar, which has to run before this method.
        aliPayTitleBar.getLeftIcon().setOnClickListener(new StudyAliPayBackClickListener(this));
        aliPayTitleBar.getCloseIcon().setOnClickListener(new StudyAliPayFinishClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: goBack either steps back in the web history or finishes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return goBack();
        return super.onKeyDown(keyCode, event);
    }

    final boolean goBack(){
        // back() returns true when the web view had a page to go back to. Otherwise, for example
        // on the first loaded page, the activity closes.
        if (mAgentWeb.back()) {
            return true;
        } else {
            finish();
            return false;
        }
    }

    /**
     * Both clients are created as field initializers, before any lifecycle callback, and receive
     * this activity.
     */
    private WebChromeClient webChromeClient = new StudyAliPayChromeClient(this);
    private WebViewClient webViewClient = new StudyAliPayWebViewClient(this);

    public void setAliPayWebView() {
        // STRICT_CHECK security, interception of unknown schemes and asking before opening other
        // apps apply to every page loaded in the container. Main-frame errors show
        // agentweb_error_page.
        mAgentWeb = AgentWeb.with(this) // 传入Activity or Fragment
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) // 传入AgentWeb 的父控件 。
                .useDefaultIndicator() // 使用默认进度条
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void initData() {
        if (isShowClose) {
            aliPayTitleBar.getCloseIcon().setVisibility(View.VISIBLE);
        }

        // The container must be found before setAliPayWebView, which attaches the web view to it.
        webContainer = findViewById(R.id.study_ali_pay_rootView);
        // An empty or missing url falls back to a fixed default page, so go() always receives a
        // non-empty address.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.study-site.example/acthtml/a.html";
        }
        setAliPayWebView();
    }
}
