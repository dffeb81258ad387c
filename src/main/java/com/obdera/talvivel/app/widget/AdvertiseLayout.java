/*
 * Shows a web-page advertisement inside a frame, together with a skip area and countdown text.
 * Each constructor builds the child views once through initView, and setAdvertiseView then loads a
 * URL and reveals the page. Clicks on the skip area or the overlay click area go through two small
 * listener classes. These read the listener field only when the click happens, so a listener set
 * after construction still receives them.
 */
package com.obdera.talvivel.app.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.web.widget.X5WebView;
import com.talrivel.talvivel.R;

/**
 * 广告view
 */
public class AdvertiseLayout extends FrameLayout {

    private View contentView;
    private X5WebView webView;
    private View clickView;
    private TextView timerTv;
    private LinearLayout jumpLayout;
    /**
     * Package-private so the two click listener classes can read it; it may be null, and every use
     * checks for that.
     */
    AdvertiseListener listener;

    public AdvertiseLayout(Context context) {
        super(context);
        initView(context);
    }

    public AdvertiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdvertiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setAdvertiseView(String url) {
        // A null or empty URL changes nothing and does not notify the listener, so the page stays
        // hidden as initView left it.
        if (!TextUtils.isEmpty(url)) {
            // 显示广告
            webView.loadUrl(url);
            webView.setVisibility(VISIBLE);
            jumpLayout.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onAdvertiseShown();
            }
        }
    }

    public void setOnAdvertiseViewListener(AdvertiseListener listener) {
        this.listener = listener;
    }

    public void setTimerTv(String time) {
        timerTv.setText(time);
    }

    public void initView(Context context) {
        // Inflated with attachToRoot false so that this frame supplies the layout params; the view
        // is then added explicitly further down.
        contentView = LayoutInflater.from(context).inflate(R.layout.advertise_layout, this, false);
        jumpLayout = (LinearLayout) contentView.findViewById(R.id.advertise_jump_layout);
        timerTv = (TextView) contentView.findViewById(R.id.advertise_jump_timer_tv);
        clickView = contentView.findViewById(R.id.advertise_click_view);
        webView = (X5WebView) contentView.findViewById(R.id.advertise_x5webView);
        webView.setVisibility(View.GONE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        addView(contentView);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        jumpLayout.setOnClickListener(new AdvertiseJumpClickListener(this));
        clickView.setOnClickListener(new AdvertiseClickListener(this));
    }

}
