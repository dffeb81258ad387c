/*
 * View holder that looks up each child view by id once and caches it in a SparseArray kept per
 * holder.
 */
package player.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class SparseViewHolder extends RecyclerView.ViewHolder {

    private View root;
    private SparseArray<View> viewCache = new SparseArray<>();

    public SparseViewHolder(View itemView) {
        super(itemView);
        root = itemView;
    }

    public TextView getTextView(int viewId) {
        return findView(viewId);
    }

    /**
     * 查找子 View，并缓存查找结果
     */
    protected <V extends View> V findView(int viewId) {
        // An id whose lookup returned null is stored as null and looked up again on the next call.
        // The result is cast unchecked to the caller's type.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (V)view;
    }

}
