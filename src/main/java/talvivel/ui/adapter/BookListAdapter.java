/*
 * RecyclerView adapter that shows books as rows with cover, name, author and price. setBooks
 * supplies the list, which each bind reads by position. Each row gets its own click handler that
 * reads the adapter's listener only at tap time, so setItemClickListener works whether it is
 * called before or after binding.
 */
package talvivel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.home.entity.BookInfo;
import com.talrivel.talvivel.R;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used by bind for image loading, so it is
     * null until the first holder is created.
     */
    private Context context;
    private List<BookInfo> books;

    ResultListener<BookInfo> itemClickListener;

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    public void setItemClickListener(ResultListener<BookInfo> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booklist_layout, parent, false);
        return new BookViewHolder(view);
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller must do that
     * for the rows to change.
     */
    public void setBooks(List<BookInfo> books) {
        this.books = books;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        BookInfo book = books.get(position);
        if (book != null) {
            GlideUtil.loadImageFitXy(context, holder.cover, book.getPicPath(), R.drawable.mrt_ts);

            // Concatenating with an empty string turns each value into text, so a null field shows
            // as the word null and a numeric price prints its digits.
            holder.nameView.setText("" + book.getProductName());
            holder.authorView.setText("" + book.getAuthor());
            holder.priceView.setText("" + book.getPrice());
        }
        // Set outside the null check, so a null entry still gets a handler, and a tap on it passes
        // null to the listener.
        holder.itemView.setOnClickListener(new BookClickListener(this, book));
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView nameView;
        public TextView authorView;
        public TextView priceView;
        public RelativeLayout container;

        public BookViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_booklist_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_booklist_productname);
            authorView = (TextView) itemView.findViewById(R.id.tv_booklist_author);
            priceView = (TextView) itemView.findViewById(R.id.tv_booklist_price);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_booklist);
        }
    }
}
