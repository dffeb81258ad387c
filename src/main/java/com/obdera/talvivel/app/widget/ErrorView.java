/*
 * Error and empty-state view for the base UI framework. createView inflates the layout and caches
 * its child views, and the show methods then swap the image and message between a no-data state
 * and a retry state. Every setter works on those cached views, so none of them may be called
 * before createView has run.
 */
package com.obdera.talvivel.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.talvivel.R;

public class ErrorView extends com.obdera.baseui.activity.view.ErrorView {
    private TextView titleTv;
    private TextView retryBtn;
    private ImageView logoIv;
    private LinearLayout rootLayout;

    public void setImageRes(int logoId) {
        logoIv.setImageResource(logoId);
    }


    @Override
    public void setRetryText(CharSequence sequence) {
        retryBtn.setText(sequence);
    }

    /**
     * 创建显示View
     */
    @Override
    public View createView() {
        View contentView = View.inflate(context, R.layout.phone_error_view, null);

        rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_root);
        titleTv = (TextView) contentView.findViewById(R.id.phone_error_textview);
        retryBtn = (TextView) contentView.findViewById(R.id.re_btj);
        logoIv = (ImageView) contentView.findViewById(R.id.iv_error_logo);
        return contentView;
    }

    @Override
    public void showNoData() {
        // The no-data and error states differ only in drawable and message text; whether the retry
        // button shows is set separately through showRetryButton.
        setImageRes(R.drawable.image_ksj);
        titleTv.setText(R.string.err_text_no_data);
    }

    @Override
    public void showError() {
        setImageRes(R.drawable.image_wnr);
        titleTv.setText(R.string.err_text_retry);
    }

    /**
     * Returns null until createView has run.
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public void setErrorText(CharSequence sequence) {
        titleTv.setText(sequence);
    }

    @Override
    public void showRetryButton(boolean visible) {
        if (visible) {
            retryBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its space and the rest of the layout
            // does not shift.
            retryBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        retryBtn.setOnClickListener(listener);
    }

    @Override
    public void setShown(boolean shown) {
        if (shown) {
            show();
        } else {
            hide();
        }
    }

    public ErrorView(Context context) {
        super(context);
    }
}
