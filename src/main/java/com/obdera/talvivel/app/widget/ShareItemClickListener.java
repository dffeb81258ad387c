/*
 * Reports a click on one share item to the share view's item listener, passing the zero-based
 * index that was captured when the item was built.
 */
package com.obdera.talvivel.app.widget;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
  final ShareView shareView;
  final int position;

  ShareItemClickListener(ShareView shareView, int position) {
    this.shareView = shareView;
    this.position = position;
  }

  public void onClick(View v) {
    this.shareView.itemClickListener.onItemClick(this.position);
  }
}
