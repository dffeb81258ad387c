/*
 * Click handler that only dismisses the given dialog; ViewUtils.showFinishDialog attaches it to
 * the cancel button.
 */
package app.live.view;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener{

    final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
