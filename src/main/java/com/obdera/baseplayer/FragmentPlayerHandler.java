package com.obdera.baseplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the player's delayed messages: 131072 hides the toolbar, 131076 hides coverImage unless
 * lockShown, and 131077 shows the seek bar.
 */
class FragmentPlayerHandler extends Handler {
   final BasePlayerFragmentActivity activity;

   FragmentPlayerHandler(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 131072:
         this.activity.hideToolbar();
         break;
      case 131076:
         if (!this.activity.lockIsShow && this.activity.coverImage != null) {
            this.activity.coverImage.setVisibility(View.GONE);
         }
         break;
      case 131077:
         this.activity.seekBar.setVisibility(View.VISIBLE);
      }

      super.handleMessage(msg);
   }
}
