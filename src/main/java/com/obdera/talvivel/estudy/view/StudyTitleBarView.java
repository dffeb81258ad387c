/*
 * A TitleBar subclass whose createView inflates the study title layout and keeps references to its
 * left and close icons, title text and right-hand text, which getters expose. These references are
 * set only in createView, so setTitleText and the getters need createView to have run first;
 * before that, the fields are null.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.talrivel.talvivel.R;

/**
 * 定制的title bar
 */
public class StudyTitleBarView extends TitleBar {
    private RelativeLayout titleBar;
    private ImageView leftIcon;
    private ImageView closeIcon;
    private TextView titleText;
    private ImageView cartIcon;
    private TextView rightText;

    public StudyTitleBarView(Context context) {
        super(context);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    @Override
    public View createView() {
        // Inflated with no parent, so the caller of createView decides where the returned view is
        // attached.
        View contentView = View.inflate(context, R.layout.e_study_title_view, null);
        titleBar = contentView.findViewById(R.id.e_study_title_bar_root_view);
        leftIcon = contentView.findViewById(R.id.e_study_left_iv);
        closeIcon = contentView.findViewById(R.id.e_study_left_close_iv);
        titleText = contentView.findViewById(R.id.e_study_title_tv);
        // the bar's title view, which TitleBar.setTitle fills (StudyCommonJsWebViewClient: the page's title)
        titleTv = titleText;
        cartIcon = contentView.findViewById(R.id.e_study_iv_shopping_mart);
        rightText = contentView.findViewById(R.id.study_title_right_tv);

        return contentView;
    }

    /**
     * This class sets no click listeners on any of these views, and the getters hand them out as
     * they are.
     */
    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getCloseIcon() {
        return closeIcon;
    }


    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitleText() {
        return titleText;
    }
}
