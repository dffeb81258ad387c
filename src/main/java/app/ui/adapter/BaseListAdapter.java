/*
 * Base for ListView adapters backed by a list that may be null. Counts and lookups treat null as
 * empty, and setItems swaps in a new list and refreshes.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{
    protected List<T> items;
    public Activity activity;
    public LayoutInflater inflater;

    /**
     * The inflater comes from the activity, so the activity must not be null.
     */
    public BaseListAdapter(Activity activity){
        this.activity = activity;
        inflater = this.activity.getLayoutInflater();
    }
    public List<T> getItems(){
        return items;

    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null: items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay with items that move.
        return position;
    }

    public void setItems(List<T> items){
        this.items = items;
        notifyDataSetChanged();
    }
}
