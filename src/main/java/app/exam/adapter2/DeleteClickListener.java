/*
 * Removes one ImageGridAdapter entry on click. It drops the same index from mediaList and
 * pictureUrls, recomputes the question's done flag, and then notifies the adapter so the following
 * rows rebind.
 */
package app.exam.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;

/** ImageGridAdapter 删除条目的 OnClickListener */
class DeleteClickListener implements View.OnClickListener {
  final ImageGridAdapter adapter;
  final ImageGridAdapter.ImageViewHolder holder;

  DeleteClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // The position is read at click time, so earlier removals are already counted. NO_POSITION
    // means the holder is no longer bound, and the click is ignored.
    int pos = holder.getAdapterPosition();
    if (pos != RecyclerView.NO_POSITION) {
      if (!ListUtils.isEmpty(adapter.mediaList)) {
        adapter.mediaList.remove(pos);
      }
      // pictureUrls may be shorter than mediaList, so an entry is removed from it only when the
      // index exists there.
      if (!ListUtils.isEmpty(adapter.pictureUrls) && pos < adapter.pictureUrls.size()) {
        adapter.pictureUrls.remove(pos);
      }
      if (adapter.question != null && adapter.question.getNewExamUserAnsBean() != null) {
        // Without a text answer, the question counts as done only while media remain.
        if (StringUtils.isEmpty(adapter.question.getNewExamUserAnsBean().getUserAnswer())) {
          adapter.question.setDone(!ListUtils.isEmpty(adapter.mediaList));
        } else {
          adapter.question.setDone(true);
        }
      }
      // The rows after pos are refreshed as well: deleting index 1 of three media leaves two, so
      // notifyItemRangeChanged(1, 2) rebinds from index 1 on.
      adapter.notifyItemRemoved(pos);
      adapter.notifyItemRangeChanged(pos, adapter.mediaList.size());
    }
  }
}
