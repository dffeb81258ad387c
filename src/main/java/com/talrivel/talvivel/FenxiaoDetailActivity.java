/*
 * Shows one branch page in a WebView: the address comes from the "url" intent extra, the view is
 * set up for a zoomable single-column page, and the back row closes the screen.
 */
package com.talrivel.talvivel;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talrivel.application.BaseActivity;

public class FenxiaoDetailActivity extends BaseActivity {

    @InjectView(R.id.back_layout)
    LinearLayout backLayout;
    @InjectView(R.id.title_text)
    TextView titleText;
    @InjectView(R.id.email_text)
    TextView emailText;
    @InjectView(R.id.email_regist)
    LinearLayout emailRegist;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.top_layout)
    LinearLayout topLayout;
    @InjectView(R.id.imageView)
    WebView imageView;


    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fenxiao_detail);
        // Injection has to follow setContentView, because the fields are looked up in the layout
        // that was just inflated.
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        titleText.setText("分校详情");
        url=getIntent().getStringExtra("url");
        WebSettings webSettings = imageView.getSettings();
        // The page uses single-column layout with a wide viewport and opens at an initial scale of
        // 120 percent. Pinch zoom works, but the on-screen zoom buttons are hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        imageView.setInitialScale(120);
        imageView.loadUrl(url);

    }

    /**
     * Nothing to register here, because the back click is bound through the OnClick annotation.
     */
    @Override
    public void addOnClick() {
    }

    @Override
    public void onNetChange(String ConectionNetType, String message) {

    }


    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

}
