/*
 * Back-button handler that finishes the fragment's host activity, closing the whole screen rather
 * than just the fragment.
 */
package com.obdera.talvivel.newexam.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final NewExamRecordFragment fragment;

    BackClickListener(NewExamRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
