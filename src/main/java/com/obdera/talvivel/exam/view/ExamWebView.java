/*
 * Layout that wraps one WebView created in code to render exam HTML fragments, draws a shadow
 * rectangle behind it and makes images clickable through JavaScript. Each constructor runs init,
 * which creates and adds the WebView before configuring it, so getSettings and setFontSize rely on
 * that order. loadContent wraps each fragment in a page with a text colour, and when a page
 * finishes loading the client injects a script that wires every img onclick to the object
 * registered as imagelistner.
 */
package com.obdera.talvivel.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obdera.framework.util.DensityUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.talrivel.talvivel.R;

@SuppressLint("NewApi")
public class ExamWebView extends LinearLayout implements ExamDataCallback {

    private WebView webView;
    private String textColor = null;
    /**
     * First non-empty fragment passed to loadContent; later loads do not replace it.
     */
    String content;

    public class ImageJsInterface {


    }

    Context context;
    private Paint shadowPaint;
    private Rect rect;
    private WebSettings webSettings;


    // 构造函数1
    public ExamWebView(Context c, AttributeSet attrs,
                       int defStyle) {
        super(c, attrs, defStyle);
        context = c;
        init();
    }

    // 构造函数2
    public ExamWebView(Context c, AttributeSet attrs) {
        super(c, attrs);
        context = c;
        init();
    }

    // 构造函数3
    public ExamWebView(Context c) {
        super(c);
        context = c;
        init();
    }

    private void init() {
        shadowPaint = new Paint();
        rect = new Rect();
        createWebView();
        initExtras();

        this.setBackgroundResource(R.color.trans);
        // 设置webView支持javaScript
        webSettings = webView.getSettings();
        // 设置是否保存表单数据
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        // setInitialScale takes a percentage; the framework's densityDpi is scaled by 10/16 with
        // integer division, so 480 gives 300.
        webView.setInitialScale(DensityUtil.densityDpi * 10 / 16);

        // 设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Registered under the name the injected script calls, window.imagelistner.
        this.webView.addJavascriptInterface(new ImageJsInterface(),
                "imagelistner");
        webView.setWebViewClient(new ExamWebViewClient());

        webView.setBackgroundResource(R.color.black);

    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    /**
     * 载入内容.
     */
    public void loadContent(String baseUrl, String data, String mimeType,
                            String encoding, String historyUrl, String textColor) {
        // Only the first non-empty data is kept in content; the page itself is always rebuilt from
        // the data passed now.
        if (StringUtils.isEmpty(content)) { //保存最原始的数据,避免多次拼接出现的问题.
            content = data;
        }
        this.textColor = textColor;

        webView.loadDataWithBaseURL(baseUrl, buildHtml(data, textColor), mimeType,
                encoding, historyUrl);

    }

    public void setFontSize(int fontSize) {
        if (webSettings != null) {
            // The WebView's default font size is set one above the requested value, so 15 becomes
            // 16.
            webSettings.setDefaultFontSize(fontSize + 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each draw paints a rectangle with a black shadow (radius 8, offset 5 and 2) at the
        // WebView's current bounds, before the layout's own drawing.
        shadowPaint.setShadowLayer(8.0f, 5.0f, 2.0f,
                context.getResources().getColor(R.color.black));
        left = webView.getLeft();
        top = webView.getTop();
        right = webView.getRight();
        bottom = webView.getBottom();
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, shadowPaint);
        super.onDraw(canvas);
    }

    int left, top, right, bottom;

    /**
     * 为内容中的图片添加点击事件的JavaScript
     */
    private void injectImageClickScript() {
        // Sets onclick on every img present when the script runs, passing the image's src to
        // openImage.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{ "
                + "   objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  " + "    }  " + "}"
                + "})()");
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        onBackgroundChanged();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        onBackgroundChanged();
    }

    private void onBackgroundChanged() {

    }

    private void createWebView() {
        // 先创建一个WebView
        this.webView = new WebView(this.context);
        this.webView.setBackgroundColor(getResources().getColor(
                R.color.common_content_bg_color));
        // Long clicks on the WebView go to an ImageLongClickListener built with this view.
        this.webView.setOnLongClickListener(new ImageLongClickListener(this));
        this.addView(this.webView);
    }

    private void initExtras() {

    }

    private class ExamWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is re-enabled at page start and finish, and the click script is injected
            // only after the page finishes, when its images exist.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            ExamWebView.this.injectImageClickScript();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private String buildHtml(String data, String textColor) {
        String html = "<html><head><style type=\"text/css\">body{color: "
                + (StringUtils.isEmpty(textColor) ? "#666666" : textColor) + ";}</style></head><body>";
        html += data;
        html += "</body></html>";
        return html;
    }

}
