/*
 * Forwards every click on its view to the activity's onBackClick, with no filtering or state of
 * its own.
 */
package com.obdera.baseplayer;

import android.view.View;

class FragmentBackClickListener implements View.OnClickListener {
   final BasePlayerFragmentActivity activity;

   FragmentBackClickListener(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onBackClick();
   }
}
