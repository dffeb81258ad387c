/*
 * Relays Aria download completions to an EStudyMyCourseFragment: setListener casts and stores the
 * target, and each finished DownloadTask goes to its onDownloadComplete, so setListener must run
 * first.
 */
package com.obdera.talvivel.estudy.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class EStudyMyCourseFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {

    private EStudyMyCourseFragment fragment;

    @Override public void setListener(Object targetListener) {
        fragment = (EStudyMyCourseFragment) targetListener;
    }

    @Override public void onTaskComplete(DownloadTask task) {
        fragment.onDownloadComplete(task);
    }

}
