/*
 * Toggles the teacher description in CourseVideoListView: a visible description is hidden and the
 * name gets the isShow=true icon, otherwise the description is shown with the false icon.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class TeacherInfoToggleListener implements View.OnClickListener {
  final CourseVideoListView owner;
  TeacherInfoToggleListener(CourseVideoListView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.teacherDescView.getVisibility() == View.VISIBLE) {
      owner.teacherDescView.setVisibility(View.GONE);
      owner.setTvTeacherNameDrawable(true);
    } else {
      owner.teacherDescView.setVisibility(View.VISIBLE);
      owner.setTvTeacherNameDrawable(false);
    }
  }
}
