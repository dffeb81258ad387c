/*
 * Shows a web page whose address arrives as the "webUrl" intent extra. The static start helper
 * writes that extra, and onCreate reads it before initViews loads it into the WebView. The back
 * key steps back through the WebView's history and closes the screen only when there is nothing
 * left to go back to. Both close icons finish the activity at once, whatever the history holds.
 */
package com.obdera.talvivel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.talvivel.R;

/**
 * @对应layout名：activity_agreement_layout
 * @包：com.obdera.talvivel.app.activity
 * @描述：用户协议
 */
public class AgreementWebViewActivity extends FragmentActivity implements View.OnClickListener{

    private String url;
    private WebView webView;
    TextView titleView;

    /**
     * Finishes when no URL was given, the WebView is not yet bound, or its history is empty, and
     * otherwise steps back one page. A user who followed two links inside the page therefore needs
     * three back presses to leave.
     */
    private void goBackOrFinish() {
        if (TextUtils.isEmpty(url) || webView == null || !webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
        }
    }

    /**
     * 开启用户协议页面
     *
     * @param context 上下文对象
     * @param url     用户协议URL
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AgreementWebViewActivity.class);
        // The key must match the one read in onCreate. A null url is stored as is, and
        // goBackOrFinish then closes the screen on the first back press.
        intent.putExtra("webUrl", url);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_left_close_iv:
            case R.id.agreement_close_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_layout);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("webUrl");
        }
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run and
        // goBackOrFinish decides instead; every other key goes to the framework.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        ImageView closeIv = (ImageView) findViewById(R.id.agreement_close_iv);
        ImageView leftCloseIv = (ImageView) findViewById(R.id.agreement_left_close_iv);
        titleView = (TextView) findViewById(R.id.agreement_title_tv);
        webView = (WebView) findViewById(R.id.agreement_webView);

        closeIv.setOnClickListener(this);
        leftCloseIv.setOnClickListener(this);

        // The client is set before loadUrl so it also sees the first page load.
        webView.setWebViewClient(new AgreementWebViewClient(this));
        webView.loadUrl(url);
    }
}
