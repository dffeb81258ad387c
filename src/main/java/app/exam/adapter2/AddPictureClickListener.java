/*
 * Forwards any click on the view it is attached to to the adapter's pictureListener as onAddClick,
 * and does nothing while that listener is null.
 */
package app.exam.adapter2;

import android.view.View;

/** ImageGridAdapter 的 OnClickListener */
class AddPictureClickListener implements View.OnClickListener {
  final ImageGridAdapter adapter;

  AddPictureClickListener(ImageGridAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    if (adapter.pictureListener != null) {
      adapter.pictureListener.onAddClick();
    }
  }
}
