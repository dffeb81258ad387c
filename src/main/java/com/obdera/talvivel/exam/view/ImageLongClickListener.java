/*
 * Handles a long press by opening ShowImageActivity with the ExamWebView's current content in the
 * "content" extra. It returns true, which marks the long press as consumed.
 */
package com.obdera.talvivel.exam.view;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.exam.utils.ShowImageActivity;

class ImageLongClickListener implements View.OnLongClickListener {

    final ExamWebView view;

    ImageLongClickListener(ExamWebView examWebView) {
        view = examWebView;
    }

    @Override
    public boolean onLongClick(View v) {
        // The context and content are read from the web view when the press happens, not when this
        // listener is created.
        Intent intent = new Intent(view.context, ShowImageActivity.class);
        intent.putExtra("content", view.content);
        view.context.startActivity(intent);
        return true;
    }
}
