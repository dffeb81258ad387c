/*
 * Forwards every click on the view it is attached to straight to the activity's onPlayerReady.
 */
package com.obdera.baseplayer;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
   final BasePlayerFragmentActivity activity;

   ExitClickListener(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onPlayerReady();
   }
}
