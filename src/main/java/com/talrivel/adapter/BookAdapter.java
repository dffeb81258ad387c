/*
 * Binds book entries to card rows in a RecyclerView, filling in name, author, price and a cover
 * image loaded with Glide. The Context handed to Glide is taken from the parent in
 * onCreateViewHolder. RecyclerView creates a holder before it binds one, so onBindViewHolder
 * relies on that order.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.entity.BookEntity;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;

import java.util.List;

/**
 * 书籍适配器
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

    private List<BookEntity.EntityBean.BookListBean> bookEntities;
    private Context context;

    public BookAdapter(List<BookEntity.EntityBean.BookListBean> bookEntities) {
        this.bookEntities = bookEntities;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so onBindViewHolder can pass it to Glide; it is the RecyclerView's own context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.book_item_layout, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        BookEntity.EntityBean.BookListBean bookEntity = bookEntities.get(position);
        holder.book_name.setText(bookEntity.getBookName());
        holder.book_author.setText(bookEntity.getAuthor());
        // Price shows getPrice after a fixed currency prefix.
        holder.book_price.setText("￥ ：" + bookEntity.getPrice());
        // Cover URL is Address.IMAGE_NET plus the book image path, with sprite shown while it
        // loads.
        Glide.with(context).load(Address.IMAGE_NET + bookEntity.getBookImg()).placeholder(R.drawable.sprite).into(holder.book_img);
    }

    @Override
    public int getItemCount() {
        return bookEntities.size();
    }

    class BookViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView book_img;
        private TextView book_author;
        private TextView book_price;
        private TextView book_name;

        public BookViewHolder(View itemView) {
            super(itemView);
            // The layout's root must be a CardView, or this cast throws ClassCastException when a
            // holder is created.
            cardView = (CardView) itemView;
            book_img = (ImageView) cardView.findViewById(R.id.imageView2);
            book_author = (TextView) cardView.findViewById(R.id.author_name);
            book_price = (TextView) cardView.findViewById(R.id.book_price);
            book_name = (TextView) cardView.findViewById(R.id.book_name);
        }
    }
}
