/*
 * WebView for showing exam images that reports finger releases and zoom calls to one
 * ScaleChangedListener. Each constructor applies the same settings: no saved form data or
 * passwords, zoom support off and overview mode on, so pages load fitted to the view width. A
 * Handler can be injected and is returned by getHandler.
 */
package com.obdera.talvivel.exam.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 考试模块的显示图片的视图.
 */
public class ExamScaleImageView extends WebView {

    private long startTime = 0;

    private long endTime = 0;

    private Handler handler;

    private ScaleChangedListener scaleListener;

    public ExamScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WebSettings settings = getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
    }

    public ExamScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
    }

    public ExamScaleImageView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public Handler getHandler() {
        // Returns the injected handler instead of the view's own, so it is null until setHandler
        // is called.
        return handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener fires on each finger release, before the WebView handles the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (scaleListener != null) scaleListener.onScaleChanged();
        }
        super.onTouchEvent(event);
        // Always reports the event as consumed, whatever the WebView returned.
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setScaleChangedListener(ScaleChangedListener l) {
        scaleListener = l;
    }

    /**
     * 监听放大缩小的事件。
     */
    public interface ScaleChangedListener {
        void onScaleChanged();
    }

    @Override
    public boolean zoomIn() {
        // Notified before the zoom step, so it runs even when the zoom does not change the scale.
        if (scaleListener != null) scaleListener.onScaleChanged();
        return super.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        if (scaleListener != null) scaleListener.onScaleChanged();
        return super.zoomOut();
    }

}
