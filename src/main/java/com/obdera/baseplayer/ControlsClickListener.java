package com.obdera.baseplayer;

import android.view.View;

/**
 * A click on the bound view calls the activity's onNextClick.
 */
class ControlsClickListener implements View.OnClickListener {
   final BasePlayerFragmentActivity activity;

   ControlsClickListener(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onNextClick();
   }
}
