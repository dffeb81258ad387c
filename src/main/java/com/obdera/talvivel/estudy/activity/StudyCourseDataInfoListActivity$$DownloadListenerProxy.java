/*
 * Relays Aria download scheduler events to a StudyCourseDataInfoListActivity. setListener binds
 * the activity and must run before any event arrives. The pre, start, resume, running, stop, wait
 * and complete events each go to the matching handle method, and every one of those passes the
 * task to the adapter.
 */
package com.obdera.talvivel.estudy.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class StudyCourseDataInfoListActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * Null until setListener runs.
   */
  private StudyCourseDataInfoListActivity activity;

  @Override
  public void setListener(Object obj) {
    activity = (StudyCourseDataInfoListActivity) obj;
  }

  @Override
  public void onPre(DownloadTask task) {
    activity.handlePre(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    activity.handleComplete(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    activity.handleResume(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    activity.handleRunning(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    activity.handleStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    activity.handleStop(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    activity.handleWait(task);
  }
}
