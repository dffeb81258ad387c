/*
 * Click handler that flips the surface's touch lock. It shows a short toast, posts the matching
 * play status (5 when locking, 6 when unlocking) and swaps the lock bar icon.
 */
package com.obdera.player.playerui;

import android.view.View;

import app.res.DrawableRes;
import app.animation.PlayerEvents;

class LockToggleListener implements View.OnClickListener {
    final PlayerUiController host;

    LockToggleListener(PlayerUiController controller) {
        host = controller;
    }

    @Override
    public void onClick(View view) {
        if (host.surfaceView.touchLocked) {
            host.surfaceView.touchLocked = false;
            new MessageToast(host.activity).showMessage("已解锁");
            // Unlocking shows the controls again with the value false, the one action 1 uses
            // outside landscape; locking leaves the controls as they are.
            host.showControls(false);
            PlayerEvents.postPlayStatus(6);
            host.lockBar.setImageResource(DrawableRes.vd_btn_jiesuo);
        } else {
            host.surfaceView.touchLocked = true;
            new MessageToast(host.activity).showMessage("已锁屏");
            PlayerEvents.postPlayStatus(5);
            host.lockBar.setImageResource(DrawableRes.vd_btn_suo);
        }
    }
}
