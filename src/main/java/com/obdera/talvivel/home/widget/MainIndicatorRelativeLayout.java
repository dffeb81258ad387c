package com.obdera.talvivel.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Root of a main tab item (phone_main_tabitem); it holds the tab's text view, whose colour the
 * tab indicator's text provider changes.
 */
public class MainIndicatorRelativeLayout extends RelativeLayout {

    private TextView textView;

    public MainIndicatorRelativeLayout(Context context) {
        super(context);
    }

    public MainIndicatorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainIndicatorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
