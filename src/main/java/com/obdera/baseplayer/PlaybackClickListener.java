package com.obdera.baseplayer;

import android.view.View;

/**
 * A click on the bound view calls the activity's onLockClick.
 */
class PlaybackClickListener implements View.OnClickListener {
   final BasePlayerFragmentActivity activity;

   PlaybackClickListener(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onLockClick();
   }
}
