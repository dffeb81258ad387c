/*
 * Clickable span that opens the image zoom screen for the image behind an ImageSpan, passing the
 * local file path that the content view resolves from the span's source.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.obdera.talvivel.exam.utils.ImageZoomAct;

/**
 * 点击图片后启动查看大图的 span
 */
class ImageClickableSpan extends ClickableSpan {
    final CommonContentView view;
    final ImageSpan span;

    ImageClickableSpan(CommonContentView commonContentView, ImageSpan imageSpan) {
        this.view = commonContentView;
        this.span = imageSpan;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(view.getContext(), ImageZoomAct.class);
        intent.putExtra("path", view.getLocalImagePath(span.getSource()));
        // NEW_TASK lets startActivity work when the view's context is not an Activity;
        // EXCLUDE_FROM_RECENTS keeps the viewer out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
