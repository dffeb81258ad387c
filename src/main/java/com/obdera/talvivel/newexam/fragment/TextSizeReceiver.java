/*
 * Updates the question detail fragment's text size from a broadcast's int extra keyed
 * action.update.textsize, then calls refreshTextSize so the fragment applies it.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrivel.talvivel.R;

class TextSizeReceiver extends BroadcastReceiver {
    final NewExamQuestionDetailFragment fragment;

    TextSizeReceiver(NewExamQuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without that extra, the text_sp_15 dimension in pixels is used; that default is looked
        // up on every broadcast either way.
        fragment.textSize = intent.getIntExtra("action.update.textsize",
                fragment.activity.getApplicationContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.text_sp_15));
        fragment.refreshTextSize();
    }
}
