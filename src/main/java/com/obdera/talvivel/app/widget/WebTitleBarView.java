/*
 * Title bar for web pages. createView inflates the web variant of the layout and caches the
 * inherited buttons and title, plus a point label and a close view that are exposed as public
 * fields. It then widens the touch areas of both side buttons.
 */
package com.obdera.talvivel.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ViewUtil;
import com.talrivel.talvivel.R;

/**
 * 标题栏View
 */
public class WebTitleBarView extends TitleBar {
    /**
     * Public fields assigned only in createView, so they stay null until it runs.
     */
    public TextView pointTv;
    public View closeView;

    public WebTitleBarView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.phone_view_titlebar_web, null);
        leftButton = (Button) view.findViewById(R.id.bar_left_btn);
        titleTv = (TextView) view.findViewById(R.id.bar_title);
        rightButton = (Button) view.findViewById(R.id.bar_right_btn);
        pointTv = (TextView) view.findViewById(R.id.ivPoint);
        closeView = view.findViewById(R.id.btn_close);
        // Selected so the title can scroll when its layout uses marquee ellipsizing.
        titleTv.setSelected(true);

        ViewUtil.expandTouchArea(leftButton, 100, 100, 100, 100);
        ViewUtil.expandTouchArea(rightButton, 100, 100, 100, 100);
        return view;
    }

    @Override
    public Button getBackButton() {
        return leftButton;
    }
}
