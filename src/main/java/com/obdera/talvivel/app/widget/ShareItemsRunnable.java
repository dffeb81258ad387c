/*
 * Runs ShareView.addItems later, from the view's message queue, after initView posts it.
 */
package com.obdera.talvivel.app.widget;

class ShareItemsRunnable implements Runnable {
  final ShareView shareView;

  ShareItemsRunnable(ShareView shareView) {
    this.shareView = shareView;
  }

  public void run() {
    this.shareView.addItems();
  }
}
