/*
 * Forwards a click on the advertisement's click area to the layout's current listener, and does
 * nothing when no listener is set.
 */
package com.obdera.talvivel.app.widget;

import android.view.View;

class AdvertiseClickListener implements View.OnClickListener {
  final AdvertiseLayout layout;

  AdvertiseClickListener(AdvertiseLayout layout) {
    this.layout = layout;
  }

  public void onClick(View view) {
    // 广告点击
    if (this.layout.listener != null)
      this.layout.listener.onAdvertiseClicked();
  }
}
