/*
 * Forwards a click on a FunctionMenuAdapter item to the adapter's listener with an empty text and
 * the position captured at bind time.
 */
package app.exam.adapter2;

import android.view.View;

/** FunctionMenuAdapter.onBindViewHolder 匿名 OnClickListener */
class FunctionClickListener implements View.OnClickListener {
  final FunctionMenuAdapter adapter;
  final int position;

  FunctionClickListener(FunctionMenuAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.listener.onFunctionClick("", position);
  }
}
