/*
 * Horizontal loading indicator made of a rotating spinner image followed by a text message, with
 * padding and centered in its parent. BaseLinearLayout calls init from the constructor, and init
 * builds every child. The view starts hidden until show is called. setMessage and setTextColor
 * change the text after construction.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.AnimRes;
import app.res2.DrawableRes;

public class LoadingView extends BaseLinearLayout {

    /**
     * Assigned in init while the superclass constructor runs; giving these fields initializers
     * would reset them afterwards.
     */
    ImageView spinner;
    TextView messageView;

    public LoadingView(Context context) {
        super(context);
    }

    private void initLayout() {
        // Hidden first, so the view stays invisible until a caller shows it.
        hide();
        setOrientation(LinearLayout.HORIZONTAL);
        // 15 dp of padding on every side, converted with the display density.
        setPadding(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15));
        LayoutParams lps = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.gravity = Gravity.CENTER;
        setLayoutParams(lps);
    }

    private void addSpinner(Context context) {
        spinner = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = dpToPx(8);
        spinner.setBackgroundResource(DrawableRes.dialog_loading);
        spinner.setLayoutParams(layoutParams);
        // A linear interpolator keeps the rotation speed constant instead of easing at the start
        // and end.
        Animation rotateAnim = AnimationUtils.loadAnimation(context, AnimRes.tutorail_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        spinner.setVisibility(View.VISIBLE);
        // The animation starts at construction, even while the view is still hidden.
        spinner.startAnimation(rotateAnim);
        addView(spinner);
    }

    private void addMessageView(Context context) {
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        // Default text, shown until setMessage replaces it.
        messageView.setText("正在加载数据...");
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15));
        messageView.setLayoutParams(params);
        addView(messageView);
    }

    @Override
    public void init(Context context) {
        // The call order sets the child order: spinner on the left, message on the right.
        initLayout();
        addSpinner(context);
        addMessageView(context);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    public void setTextColor(int color) {
        messageView.setTextColor(color);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

}
