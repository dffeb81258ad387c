/*
 * Click handler that closes the given dialog and then finishes the given activity;
 * ViewUtils.showFinishDialog attaches it to the confirm button.
 */
package app.live.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener{

    final AlertDialog dialog;
    final Activity activity;

    DismissAndFinishListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
