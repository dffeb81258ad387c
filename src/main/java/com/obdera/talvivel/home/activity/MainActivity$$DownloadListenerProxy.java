/*
 * Cancellation goes to the same onDownloadFail as failure, so the activity cannot tell a cancelled
 * task from a failed one. The activity field stays null until Aria calls setListener, so every
 * task callback depends on that call having come first.
 */
package com.obdera.talvivel.home.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * Aria listener bound to MainActivity through setListener. It forwards task completion, failure and
 * cancellation.
 */
public final class MainActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
    private MainActivity activity;

    @Override
    public void setListener(Object object) {
        this.activity = (MainActivity) object;
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        activity.onDownloadComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task) {
        activity.onDownloadFail(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        activity.onDownloadFail(task);
    }
}
