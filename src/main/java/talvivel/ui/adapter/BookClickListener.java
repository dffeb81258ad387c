/*
 * Click handler for one book row: it keeps the adapter and the book bound to that row, and on tap
 * hands the book to the adapter's item listener if one is set.
 */
package talvivel.ui.adapter;

import android.view.View;

import com.obdera.talvivel.home.entity.BookInfo;

class BookClickListener implements View.OnClickListener {
    final BookListAdapter adapter;
    final BookInfo book;

    BookClickListener(BookListAdapter adapter, BookInfo book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onResult(book);
        }
    }
}
