/*
 * Click listener for the delete dialog's cancel button that just dismisses the dialog it was
 * given.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
  final ConfirmDeleteDialog dialog;
  DialogCancelListener(ConfirmDeleteDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
