/*
 * Click handler for one MnCourseAdapter tile. It passes that tile's course bean and its bind-time
 * position to the adapter's listener, and skips the call while none is set.
 */
package app.exam.adapter2;

import android.view.View;

/** MnCourseAdapter.onBindViewHolder 匿名 OnClickListener */
class MnCourseClickListener implements View.OnClickListener {
  final MnCourseAdapter adapter;
  final int position;

  MnCourseClickListener(MnCourseAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (adapter.listener != null) {
      adapter.listener.onSelected(adapter.courses.get(position), position);
    }
  }
}
