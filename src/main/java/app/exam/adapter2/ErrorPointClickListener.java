/*
 * Click handler for one ErrorPointAdapter child row. It keeps the course and point indexes from
 * bind time, reports them to the adapter's listener on click, and does nothing while no listener
 * is set.
 */
package app.exam.adapter2;

import android.view.View;

/** ErrorPointAdapter 子项的 OnClickListener */
class ErrorPointClickListener implements View.OnClickListener {
  final ErrorPointAdapter adapter;
  final int groupIndex;
  final int childIndex;

  ErrorPointClickListener(ErrorPointAdapter adapter, int groupIndex, int childIndex) {
    this.adapter = adapter;
    this.groupIndex = groupIndex;
    this.childIndex = childIndex;
  }

  @Override
  public void onClick(View view) {
    if (adapter.listener != null) {
      adapter.listener.onItemClick(groupIndex, childIndex);
    }
  }
}
