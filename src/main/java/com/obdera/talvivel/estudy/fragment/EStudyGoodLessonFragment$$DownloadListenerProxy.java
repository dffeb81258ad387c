/*
 * Relays Aria download completions to an EStudyGoodLessonFragment: setListener casts and stores
 * the target, and each finished DownloadTask goes to its onDownloadComplete, so setListener must
 * run first.
 */
package com.obdera.talvivel.estudy.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class EStudyGoodLessonFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {

    private EStudyGoodLessonFragment fragment;

    @Override public void setListener(Object targetListener) {
        fragment = (EStudyGoodLessonFragment) targetListener;
    }

    @Override public void onTaskComplete(DownloadTask task) {
        fragment.onDownloadComplete(task);
    }

}
