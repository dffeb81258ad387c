/*
 * Title bar variant with a white background and a back button on the left. createView inflates its
 * layout, fills the inherited left and right buttons and title, and widens the touch areas of both
 * buttons. Unlike the standard and web bars, it does not set its title as selected.
 */
package com.obdera.talvivel.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ViewUtil;
import com.talrivel.talvivel.R;

/**
 * 白色背景，返回键在左边的
 */
public class WhiteBackTitleBarView extends TitleBar {
    private RelativeLayout mainBg;

    public WhiteBackTitleBarView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.phone_view_white_back_titlebar, null);
        mainBg = (RelativeLayout) view.findViewById(R.id.main_bg);
        leftButton = (Button) view.findViewById(R.id.bar_left_btn);
        titleTv = (TextView) view.findViewById(R.id.bar_title);
        rightButton = (Button) view.findViewById(R.id.bar_right_btn);
        ViewUtil.expandTouchArea(leftButton, 100, 100, 100, 100);
        ViewUtil.expandTouchArea(rightButton, 100, 100, 100, 100);
        return view;
    }
}
