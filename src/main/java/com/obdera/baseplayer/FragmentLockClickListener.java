/*
 * Forwards every click on its view to the activity's onLockClick, with no filtering or state of
 * its own.
 */
package com.obdera.baseplayer;

import android.view.View;

class FragmentLockClickListener implements View.OnClickListener {
   final BasePlayerFragmentActivity activity;

   FragmentLockClickListener(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onLockClick();
   }
}
