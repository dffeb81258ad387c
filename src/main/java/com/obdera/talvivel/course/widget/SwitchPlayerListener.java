/*
 * Click handler for the player bottom bar's player-switch button. If the speed player is already
 * selected it toggles the speed popup; otherwise it selects the speed player, posts a stop event,
 * shows a toast asking the user to reopen playback, and finishes the owner's activity.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

import app.common.ui.ToastUtils;

import app.animation.PlayerEvents;
import player.settings.PlayerSettings;

class SwitchPlayerListener implements View.OnClickListener {
  final PlayerBottomBar owner;
  SwitchPlayerListener(PlayerBottomBar owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (PlayerSettings.getInstance().isSpeedPlayer()) {
      owner.toggleSpeedPopup();
    } else {
      PlayerSettings.getInstance().setSpeedPlayer(true);
      PlayerEvents.postStop();
      ToastUtils.showToast(owner.getContext(), "切换播放器成功，请重新打开播放");
      owner.activity.finish();
    }
  }
}
