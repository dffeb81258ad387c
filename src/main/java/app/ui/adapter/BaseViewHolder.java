/*
 * Row holder that caches child views by id, so each findViewById runs once per holder.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder基类,把itemView中所有的View缓存起来，便于以后直接使用，避免每次都进行一次查找操作
 */
public class BaseViewHolder extends RecyclerView.ViewHolder{
    private SparseArray<View> viewCache = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        // A lookup that finds no view caches null, so that id is searched again next time. The
        // cast is unchecked, so asking for the wrong type fails where the result is assigned.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return (T) view;
    }
}
