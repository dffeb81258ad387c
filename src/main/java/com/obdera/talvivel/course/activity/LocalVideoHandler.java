/*
 * Runs on the thread that creates it. For the UPDATE_DOWNLOAD_DEL message it recomputes the local
 * video screen's selection and then redraws its list; other message codes only reach the base
 * handler.
 */
package com.obdera.talvivel.course.activity;

import android.os.Handler;
import android.os.Message;

class LocalVideoHandler extends Handler {
    final CourseLocalVideoActivity activity;

    LocalVideoHandler(CourseLocalVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Selection is updated before the adapter refresh, so the redraw shows the new checked
        // state.
        switch (msg.what) {
            case CourseLocalVideoActivity.UPDATE_DOWNLOAD_DEL:
                activity.updateSelection();
                activity.refreshAdapter();
                break;
        }
        super.handleMessage(msg);
    }
}
