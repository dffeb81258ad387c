/*
 * Feeds book entries into a ListView-style adapter with the same row layout and fields as the
 * RecyclerView adapter, but its price comes from getNowPrice. Rows are recycled through a
 * ViewHolder tag, and covers load with Glide. The backing list can be read or swapped through the
 * getter and setter.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class BookListViewAdapter extends BaseAdapter {

    private List<BookEntity.EntityBean.BookListBean> bookEntities;
    private Context context;
    /**
     * Holds the callback passed to setOnItemClickListener.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Callback type taking the row view and its position in bookEntities.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BookListViewAdapter(List<BookEntity.EntityBean.BookListBean> bookEntities, Context context) {
        this.bookEntities = bookEntities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bookEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return bookEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created and tagged only for new rows; the tag is then read on both paths, so
        // every row goes through the same binding code below.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.book_item_layout, parent, false);
            viewHolder.book_img = (ImageView) convertView.findViewById(R.id.imageView2);
            viewHolder.book_author = (TextView) convertView.findViewById(R.id.author_name);
            viewHolder.book_price = (TextView) convertView.findViewById(R.id.book_price);
            viewHolder.book_name = (TextView) convertView.findViewById(R.id.book_name);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        BookEntity.EntityBean.BookListBean bookEntity = bookEntities.get(position);
        viewHolder.book_name.setText(bookEntity.getBookName());
        viewHolder.book_author.setText(bookEntity.getAuthor());
        // Shows getNowPrice, not getPrice, after the currency prefix.
        viewHolder.book_price.setText("￥ ：" + bookEntity.getNowPrice());
        // Glide loads the cover from Address.IMAGE_NET plus the image path; the placeholder shows
        // until it arrives, and Glide clears a recycled row's earlier load into the same
        // ImageView.
        Glide.with(context).load(Address.IMAGE_NET + bookEntity.getBookImg()).placeholder(R.drawable.sprite).into(viewHolder.book_img);
        return convertView;
    }

    class ViewHolder {
        private CardView cardView;
        private ImageView book_img;
        private TextView book_author;
        private TextView book_price;
        private TextView book_name;
    }
    public List<BookEntity.EntityBean.BookListBean> getBookEntities() {
        return bookEntities;
    }

    /**
     * Swaps the list reference without notifying; call notifyDataSetChanged afterwards so getCount
     * and getView use the new list.
     */
    public void setBookEntities(List<BookEntity.EntityBean.BookListBean> bookEntities) {
        this.bookEntities = bookEntities;
    }
}
