/*
 * Homepage adapter that hands view creation to a factory, keyed by each item's view type, and lets
 * each holder bind its own item. updateData replaces the factory and the list together so that
 * types and holders stay matched, but it does not notify the RecyclerView.
 */
package talvivel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.home.ui.BaseHomeViewHolder;
import app.home.ui.ViewHolderFactory;
import com.obdera.talvivel.user.response.CustomHomepageResponse;

import java.util.List;

public class CustomHomepageAdapter extends RecyclerView.Adapter<BaseHomeViewHolder> {
    private ViewHolderFactory factory;
    private List<CustomHomepageResponse> items;
    private int viewType;

    public CustomHomepageAdapter(ViewHolderFactory factory, List<CustomHomepageResponse> items) {
        this.factory = factory;
        this.items = items;
    }

    public void updateData(ViewHolderFactory factory, List<CustomHomepageResponse> items) {
        this.factory = factory;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && items.size() > 0) {
            // The last type read stays in the field, so an empty list returns whatever type was
            // computed before, or 0 if none was.
            viewType = items.get(position).getViewType();
        }
        return viewType;
    }

    @Override
    public BaseHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHomeViewHolder holder, int position) {
        holder.bindData(getItemViewType(position), items.get(position));
    }
}
