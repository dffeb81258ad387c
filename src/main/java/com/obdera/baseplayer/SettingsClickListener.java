/*
 * Forwards every click on its view to the activity's onTap, with no filtering or state of its own.
 */
package com.obdera.baseplayer;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
   final BasePlayerFragmentActivity activity;

   SettingsClickListener(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onTap();
   }
}
