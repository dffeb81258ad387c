/*
 * Retry handler that resets paging to the first window, index 1 with size 10, and requests the
 * records again.
 */
package com.obdera.talvivel.newexam.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final NewExamRecordFragment fragment;

    ReloadClickListener(NewExamRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pageIndex = 1;
        fragment.pageSize = 10;
        fragment.loadRecords();
    }
}
