/*
 * Forwards Aria download scheduler events to a StudyCommonJsWebViewActivity. setListener must run
 * before any event, because each callback dereferences the bound activity. Completion goes to
 * onDownloadComplete, and both failure and cancellation go to onDownloadFail.
 */
package com.obdera.talvivel.estudy.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class StudyCommonJsWebViewActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private StudyCommonJsWebViewActivity activity;

  @Override
  public void setListener(Object obj) {
    activity = (StudyCommonJsWebViewActivity) obj;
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
