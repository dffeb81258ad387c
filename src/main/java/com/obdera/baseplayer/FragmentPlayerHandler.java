package com.obdera.baseplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the player's delayed messages: PLAYER_HIDE_TOOLBAR hides the toolbar, PLAYER_HIDE_LOCKBUTTON
 * hides coverImage unless lockIsShow, and PLAYER_HIDE_SEEKBAR shows the seek bar.
 */
class FragmentPlayerHandler extends Handler {
   final BasePlayerFragmentActivity activity;

   FragmentPlayerHandler(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case BasePlayerFragmentActivity.PLAYER_HIDE_TOOLBAR:
         this.activity.hideToolbar();
         break;
      case BasePlayerFragmentActivity.PLAYER_HIDE_LOCKBUTTON:
         if (!this.activity.lockIsShow && this.activity.coverImage != null) {
            this.activity.coverImage.setVisibility(View.GONE);
         }
         break;
      case BasePlayerFragmentActivity.PLAYER_HIDE_SEEKBAR:
         this.activity.seekBar.setVisibility(View.VISIBLE);
      }

      super.handleMessage(msg);
   }
}
