/*
 * Click handler for one ZtCourseAdapter tile. It passes that tile's course bean and its bind-time
 * position to the adapter's listener, and skips the call while none is set.
 */
package app.exam.adapter2;

import android.view.View;

/** ZtCourseAdapter.onBindViewHolder 匿名 OnClickListener */
class ZtCourseClickListener implements View.OnClickListener {
  final ZtCourseAdapter adapter;
  final int position;

  ZtCourseClickListener(ZtCourseAdapter adapter, int position) {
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
