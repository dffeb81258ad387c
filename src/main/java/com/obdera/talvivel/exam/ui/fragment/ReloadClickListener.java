/*
 * Reload handler: pauses the fragment's modules, resets paging to row 1 with page size 20, then
 * loads the initial data again.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

/**
 * 重新加载的监听器
 */
class ReloadClickListener implements View.OnClickListener {
    final ExamQuesAndPointListFrament fragment;

    ReloadClickListener(ExamQuesAndPointListFrament frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.onPauseModules();
        fragment.fromRow = 1;
        fragment.pageSize = 20;
        fragment.loadInitialData();
    }
}
