/*
 * Click handler for one CenterTypeAdapter row. It passes that row's bean and its bind-time
 * position to the adapter's listener, and ignores clicks while no listener is set.
 */
package app.exam.adapter2;

import android.view.View;

/** CenterTypeAdapter.onBindViewHolder 匿名 OnClickListener */
class CenterTypeClickListener implements View.OnClickListener {
  final CenterTypeAdapter adapter;
  final int position;

  CenterTypeClickListener(CenterTypeAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (adapter.listener != null) {
      adapter.listener.onSelected(adapter.centerTypes.get(position), position);
    }
  }
}
