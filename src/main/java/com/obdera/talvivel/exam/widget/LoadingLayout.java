/*
 * Loading indicator built entirely in code. init runs from the BaseRelativeLayout constructor and
 * adds a logo and an animated circle image at the same spot, above a centered container holding
 * the loading text. The setLoadText methods change that text afterwards.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.ResourceUtil;
import com.obdera.talvivel.app.helper.AnimationHelper;
import com.talrivel.talvivel.R;

public class LoadingLayout extends BaseRelativeLayout {

    /**
     * These are assigned during the superclass constructor; an initializer on these fields would
     * run afterwards and reset them to null.
     */
    private ImageView logoView;
    private ImageView circleView;
    private TextView loadingText;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void addSpinner(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 2 is ABOVE and 14 is CENTER_HORIZONTAL, placing the images above the view with id
        // 999, the text container added later; -2 is WRAP_CONTENT.
        params.addRule(2, 999);
        params.addRule(14);
        logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.refresh_logo);
        logoView.setLayoutParams(params);

        circleView = new ImageView(context);
        circleView.setBackgroundResource(R.drawable.refresh_circle);
        // Shares the logo's params, so both images take the same position and the circle, added
        // later, is drawn over the logo.
        circleView.setLayoutParams(params);
        AnimationHelper.showLoadingAnimation(context, circleView);

        addView(logoView);
        addView(circleView);

    }

    private void addLoadingText(Context context) {
        // 设置文字
        RelativeLayout textLayout = new RelativeLayout(context);
        // Id 999 is the anchor that the image params refer to.
        textLayout.setId(999);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 is CENTER_IN_PARENT.
        textLayoutParams.addRule(13);
        textLayoutParams.topMargin = dpToPx(15);
        textLayout.setLayoutParams(textLayoutParams);

        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                dpToPx(30), dpToPx(30));
        imageLayoutParams.addRule(15);

        loadingText = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // Centered in the container, then shifted by a 15 dp left margin.
        params.addRule(13);
        params.leftMargin = dpToPx(15);
        loadingText.setLayoutParams(params);
        loadingText.setTextColor(Color.parseColor("#999999"));
        loadingText.setText("加载中...");
        textLayout.addView(loadingText);
        addView(textLayout);
    }

    @Override
    protected void init(Context context) {
        addSpinner(context);
        addLoadingText(context);
    }

    /**
     * set the layout load text.
     * 
     * @param text
     *            要展示的文本
     */
    public void setLoadText(CharSequence text) {
        loadingText.setText(text);
    }

    /**
     * set the layout load text.
     * 
     * @param resId
     *            资源id
     */
    public void setLoadText(int resId) {
        loadingText.setText(ResourceUtil.getString(resId));
    }
}
