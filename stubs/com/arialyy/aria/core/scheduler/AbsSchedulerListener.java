package com.arialyy.aria.core.scheduler;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * the base of the generated ClassName$$DownloadListenerProxy classes in the tree, which pass a
 * download's events on to the object that registered; every event is ignored unless overridden.
 */
public abstract class AbsSchedulerListener<TASK, ENTITY> {

    public void setListener(Object obj) {
    }

    public void onWait(TASK task) {
    }

    public void onPre(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }
}
