/*
 * Base for RecyclerView adapters with one item layout. Subclasses give the layout id and bind each
 * position, while this class keeps the item list and sends the matching change notices when items
 * are replaced, added or cleared.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts as an empty list and is changed in place, so getItemCount has a list from the start.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;
    private LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;

        inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 获取Item布局的id,必须实现
     */
    public abstract int getLayoutId();

    /**
     * 绑定Item数据,必须实现
     */
    public abstract void bindItem(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * 绑定数据并带payload，这个方法不是必须的，继承时再根据需求覆写
     */
    public void bindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
    }

    public void replaceItems(Collection<T> items) {
        this.items.clear();
        // Clears and then copies, so the adapter keeps its own list rather than the caller's
        // collection.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 添加item数据 默认尾部添加
     */
    public void addItems(Collection<T> items) {
        int oldSize = this.items.size();
        // Only a real addition is reported, as a range starting at the old end: with 3 items and 2
        // added, positions 3 and 4 are announced.
        if (this.items.addAll(items)) {
            this.notifyItemRangeInserted(oldSize, items.size());
        }
    }

    /**
     * 刷新特定item，带payload的实际绑定操作
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        //payloads用于刷新部分数据，避免整条item重新绑定，提高体验
        if (payloads.isEmpty()) {
            // With no payload, the row gets a full bind through the two-argument method and
            // bindItem.
            onBindViewHolder(holder, position);
        } else {
            // With payloads, the default method does nothing, so subclasses that send payloads
            // must override bindItemWithPayloads.
            bindItemWithPayloads(holder, position, payloads);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout from getLayoutId into a plain BaseViewHolder.
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(itemView);
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void appendItems(Collection<T> items) {
        // Unlike addItems, a successful append refreshes the whole list.
        if (this.items.addAll(items)) {
            this.notifyDataSetChanged();
        }
    }

}
