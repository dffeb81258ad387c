/*
 * Loading view for the base UI framework that inflates a message and a refresh image, and starts
 * the loading animation as soon as the view is created.
 */
package com.obdera.talvivel.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.AnimationHelper;
import com.talrivel.talvivel.R;

public class LoadingView extends com.obdera.baseui.activity.view.LoadingView {
    private ImageView refreshIv;

    @Override
    public View createView() {
        View contentView = View.inflate(context, R.layout.phone_loading_view, null);
        messageTv = (TextView) contentView.findViewById(R.id.phone_loading_textview);
        refreshIv = (ImageView) contentView.findViewById(R.id.iv_refresh_circle);
        AnimationHelper.showLoadingAnimation(context, refreshIv);
        return contentView;
    }

    @Override
    public void setLoadingText(CharSequence msg) {
        // Call this only after createView has assigned the inherited messageTv.
        messageTv.setText(msg);
    }


    public LoadingView(Context context) {
        super(context);
    }
}
