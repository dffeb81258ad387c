/*
 * Builds a confirm-exit panel in code: a vertical LinearLayout holding a title, a divider, a
 * message, a second divider and a row with cancel and exit labels. The constructor creates the
 * root and calls initViews, whose fixed call order sets the top-to-bottom order of the children.
 * The text views are public so that ExitDialog and its callers can set text and attach click
 * handlers. getView returns the root for setContentView.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.obdera.framework.util.DensityUtil;
import com.talrivel.talvivel.R;

import app.theme.ThemeColor;

public class ExitDialogView {

    private LinearLayout rootLayout;

    public TextView titleView;

    public TextView messageView;

    public TextView cancelView;

    public TextView exitView;


    /**
     * Used raw as a pixel value for the title's left and right padding, while the title's vertical
     * padding is converted with dp2px.
     */
    public int padding = 10;

    public ExitDialogView(Context context) {
        rootLayout = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(R.drawable.exit_dialog_background);
        rootLayout.setLayoutParams(lp);
        initViews(context);
    }


    /**
     * 创建信息View
     *
     * @param context
     */
    private void createMessageView(Context context) {
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.BLACK);
        messageView.setText("");
        // This local variable shadows the padding field, so the message gets dp2px(10) on all four
        // sides.
        int padding = DensityUtil.dp2px(10);
        messageView.setPadding(padding, padding, padding, padding);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(layoutParams);
        rootLayout.addView(messageView);
    }

    /**
     * 创建灰线
     *
     * @param context
     */
    private void createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
        // The height of 1 is in pixels, which gives a one-pixel line at any density.
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(lp);
        rootLayout.addView(divider);
    }


    private void createTitleView(Context context) {
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setText("");
        // The single-argument setTextSize is measured in sp.
        titleView.setTextSize(16);
        titleView.setPadding(padding, DensityUtil.dp2px(10), padding, DensityUtil.dp2px(10));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        rootLayout.addView(titleView);
    }


    /**
     * 创建button 部分
     *
     * @param context 上下文
     */
    protected void createButtons(final Context context) {
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(ThemeColor.primaryColor);
        cancelView.setText("取消");
        cancelView.setPadding(0, toPx(12), 0, toPx(12));
        // Both labels have weight 1 with the divider between them, so they split the row's
        // remaining width equally.
        LayoutParams rightLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        cancelView.setLayoutParams(rightLayoutParams);

        exitView = new TextView(context);
        exitView.setGravity(Gravity.CENTER);
        exitView.setTextColor(ThemeColor.primaryColor);
        exitView.setText("退出");
        exitView.setPadding(0, toPx(12), 0, toPx(12));
        LayoutParams leftLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        exitView.setLayoutParams(leftLayoutParams);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DEDEDE"));
        // One pixel wide and toPx(50) tall, separating the two labels.
        LayoutParams lp = new LinearLayout.LayoutParams(1, toPx(50));
        divider.setLayoutParams(lp);
        // Cancel is added first, so it sits to the left of exit.
        buttonLayout.addView(cancelView);
        buttonLayout.addView(divider);
        buttonLayout.addView(exitView);
        rootLayout.addView(buttonLayout);
    }


    /**
     * #初始化视图
     */
    public void initViews(Context context) {
        createTitleView(context);
        createDivider(context);
        createMessageView(context);
        createDivider(context);
        createButtons(context);
    }

    public View getView() {
        return rootLayout;
    }

    /**
     * 转成像素
     *
     * @param value
     * @return
     */
    public int toPx(int value) {
        // Multiplies by DensityUtil.density and truncates the result: with a density of 2.75,
        // toPx(12) gives 33.
        return (int) (value * DensityUtil.density);
    }
}
