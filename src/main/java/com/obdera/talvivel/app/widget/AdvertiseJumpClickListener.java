/*
 * Forwards a click on the skip area to the layout's current listener, and ignores the click while
 * no listener is set.
 */
package com.obdera.talvivel.app.widget;

import android.view.View;

class AdvertiseJumpClickListener implements View.OnClickListener {
  final AdvertiseLayout layout;

  AdvertiseJumpClickListener(AdvertiseLayout layout) {
    this.layout = layout;
  }

  public void onClick(View view) {
    // 跳过
    if (this.layout.listener != null)
      this.layout.listener.onSkipClicked();
  }
}
