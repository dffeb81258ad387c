/*
 * Standard title bar built on the framework TitleBar. createView inflates the layout, fills the
 * inherited button and title fields plus a close image, and widens the touch areas of both side
 * buttons. applyStatusBarPadding is meant to be called after the view is placed in its parent; it
 * colours that parent and pads it down by the status bar height.
 */
package com.obdera.talvivel.app.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ViewUtil;
import com.talrivel.talvivel.R;

import common.ui.status.util.StatusBarUtil;

/**
 * 标题栏View
 */
public class TitleBarView extends TitleBar {

    private RelativeLayout titleBarBg;

    public ImageView closeBtn;

    public TitleBarView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.phone_view_titlebar, null);
        titleBarBg = (RelativeLayout) view.findViewById(R.id.main_bg);
        leftButton = (Button) view.findViewById(R.id.bar_left_btn);
        titleTv = (TextView) view.findViewById(R.id.bar_title);
        closeBtn = (ImageView) view.findViewById(R.id.iv_close_btn);
        rightButton = (Button) view.findViewById(R.id.bar_right_btn);
        // Selecting the title lets it scroll when the layout gives it marquee ellipsizing.
        titleTv.setSelected(true);

        ViewUtil.expandTouchArea(leftButton, 100, 100, 100, 100);
        ViewUtil.expandTouchArea(rightButton, 100, 100, 100, 100);
        return view;

    }

    public Button getLeftButton() {
        return leftButton;
    }


    public ImageView getCloseButton() {
        return closeBtn;
    }

    public void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Assumes the content view already sits inside a FrameLayout parent; otherwise the
            // cast throws, or the parent is null.
            FrameLayout frameLayout = (FrameLayout) getContentView().getParent();
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            frameLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        }
    }


}
