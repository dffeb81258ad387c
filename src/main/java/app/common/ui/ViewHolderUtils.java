/*
 * Finds child views by id and memoizes them in a SparseArray stored as the parent view's tag, so
 * repeated lookups on a reused row skip findViewById.
 */
package app.common.ui;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtils {
    public static <T extends View> T findViewCached(View parentView, int viewId) {
        // The cast assumes the tag is unset or already this cache; any other tag object throws
        // ClassCastException.
        SparseArray<View> parentViewCache = (SparseArray<View>) parentView.getTag();
        if (parentViewCache == null) {
            parentViewCache = new SparseArray<>();
            parentView.setTag(parentViewCache);
        }

        View cachedView = parentViewCache.get(viewId);
        if (cachedView == null) {
            cachedView = parentView.findViewById(viewId);
            // An id that is not found caches null, so it is searched again on the next call.
            parentViewCache.put(viewId, cachedView);
        }

        return (T) cachedView;
    }
}
