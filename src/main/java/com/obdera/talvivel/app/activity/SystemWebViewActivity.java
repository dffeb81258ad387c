/*
 * Full-screen web page activity that loads one URL with a title bar and close buttons. Callers
 * start it through start, which puts the URL, title and a visibility flag into the intent.
 * onCreate reads those extras and then builds the views, so url and title are set before loading
 * begins and before the chrome client reads the title. The back key steps back through the page
 * history and only closes the screen when there is none.
 */
package com.obdera.talvivel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.talvivel.R;

public class SystemWebViewActivity extends FragmentActivity implements View.OnClickListener{

    private WebView webView;
    private String url;
    private boolean visible;
    /**
     * Title passed by the caller; it stays package-visible because the chrome client reads it.
     */
    String title;
    /**
     * Assigned in initViews; the chrome client checks it for null before use.
     */
    TextView titleView;
    /**
     * Created with the field so one client exists per activity and can read title and titleView.
     */
    private WebChromeClient chromeClient = new SystemWebChromeClient(this);

    /**
     * The extra keys used here must match the ones read in onCreate.
     */
    public static void start(Context context, String url, String title, boolean visible){
        Intent intent = new Intent(context, SystemWebViewActivity.class);
        intent.putExtra("commwebview_url", url);
        intent.putExtra("commwebview_title", title);
        intent.putExtra("is_visible", visible);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Both close icons, top and left, finish the activity at once without going back through
        // page history.
        switch (v.getId()) {
            case R.id.agreement_close_iv:
            case R.id.agreement_left_close_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_layout);
        if (null != getIntent()){
            url = getIntent().getStringExtra("commwebview_url");
            title = getIntent().getStringExtra("commwebview_title");
            // The visibility flag defaults to true when the caller did not set it.
            visible = getIntent().getBooleanExtra("is_visible", true);
        }

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default back handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews(){
        ImageView ivClose = findViewById(R.id.agreement_close_iv);
        ImageView ivLeftClose = findViewById(R.id.agreement_left_close_iv);
        titleView = findViewById(R.id.agreement_title_tv);
        webView = findViewById(R.id.agreement_webView);
        ivClose.setOnClickListener(this);
        ivLeftClose.setOnClickListener(this);
        webView.setWebChromeClient(chromeClient);

        WebSettings webSetting = webView.getSettings();
        webSetting. setJavaScriptEnabled(true);
        webSetting. setUseWideViewPort(true);
        webSetting. setLoadWithOverviewMode(true);
        webSetting. setSupportZoom(true);
        webSetting. setBuiltInZoomControls(true);
        webSetting. setDisplayZoomControls(false);
        // Cached content is used whenever it exists, even if it is stale, and the network only
        // when nothing is cached.
        webSetting. setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting. setAllowFileAccess(true);
        webSetting. setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting. setLoadsImagesAutomatically(true);
        webSetting. setDefaultTextEncodingName("utf-8");

        // url comes from the intent extra, so a caller passing null gets a page with no content.
        webView.loadUrl(url);
    }

    private void goBackOrFinish() {
        // With an empty URL or no history the activity closes; otherwise one page in the history
        // is popped.
        if (!TextUtils.isEmpty(url) && null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
