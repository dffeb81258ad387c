package com.obdera.talvivel.newexam.fragment;

import android.view.View;

class ErrorSaveBookPointRefreshClickListener implements View.OnClickListener {
    final NewExamErrorSaveBookPointFragment fragment;

    ErrorSaveBookPointRefreshClickListener(NewExamErrorSaveBookPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Pauses the top module first, then reloads for the current type.
        fragment.pauseTopModule();
        fragment.loadByType();
    }
}
