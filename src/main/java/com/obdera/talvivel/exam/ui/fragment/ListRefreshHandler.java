/*
 * Main-thread handler that, on message 13, ends any pending pull-to-refresh or load-more on the
 * list and redraws it from the fragment's data.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.os.Handler;
import android.os.Message;

class ListRefreshHandler extends Handler {
    final ExamQuesAndPointListFrament fragment;

    ListRefreshHandler(ExamQuesAndPointListFrament frag) {
        fragment = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // The bottom module is paused for every message, including unknown ones.
        fragment.pauseBottomModule();
        switch (msg.what) {
            case 13:
                if (fragment.refreshing) {
                    fragment.refreshing = false;
                    fragment.recyclerView.refreshComplete(1);
                }

                // loadingMore is not cleared here, only the list's loading indicator.
                if (fragment.loadingMore) {
                    fragment.recyclerView.refreshComplete(1);
                }
                fragment.refreshData();
                break;
            default:
                break;
        }
    }
}
