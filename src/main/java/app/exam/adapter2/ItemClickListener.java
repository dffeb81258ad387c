/*
 * Reports an ImageGridAdapter item click with the holder's current adapter position and the
 * clicked view, when an itemClickListener is set.
 */
package app.exam.adapter2;

import android.view.View;

/** ImageGridAdapter 条目的 OnClickListener */
class ItemClickListener implements View.OnClickListener {
  final ImageGridAdapter adapter;
  final ImageGridAdapter.ImageViewHolder holder;

  ItemClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    if (adapter.itemClickListener != null) {
      // The position is read at click time, so it follows earlier removals. It can be
      // RecyclerView.NO_POSITION when the holder is unbound, and it is passed on as it is.
      int pos = holder.getAdapterPosition();
      adapter.itemClickListener.onItemClick(pos, view);
    }
  }
}
