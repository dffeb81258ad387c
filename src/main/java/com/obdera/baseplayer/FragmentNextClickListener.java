/*
 * Forwards every click on its view to the activity's onNextClick, with no filtering or state of
 * its own.
 */
package com.obdera.baseplayer;

import android.view.View;

class FragmentNextClickListener implements View.OnClickListener {
   final BasePlayerFragmentActivity activity;

   FragmentNextClickListener(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onNextClick();
   }
}
