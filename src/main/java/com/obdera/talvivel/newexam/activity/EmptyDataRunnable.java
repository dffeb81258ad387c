/*
 * Posted to the UI thread when no saved questions were found, so the paper is fetched again
 * through loadPaperById.
 */
package com.obdera.talvivel.newexam.activity;

    class EmptyDataRunnable implements Runnable {

        final LoadLocalDataRunnable task;

        EmptyDataRunnable(LoadLocalDataRunnable localDataRunnable) {
            task = localDataRunnable;
        }

        @Override
        public void run() {
            task.activity.loadPaperById();
        }
    }
