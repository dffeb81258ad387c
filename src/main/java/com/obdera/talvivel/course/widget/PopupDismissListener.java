/*
 * Click listener that dismisses the video menu popup it was given; the popup attaches it to its
 * menuView.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
  final CoursePlayerMenuPopup popup;
  PopupDismissListener(CoursePlayerMenuPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    popup.dismiss();
  }
}
