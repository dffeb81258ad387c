/*
 * A linear layout manager for ObjectiveProductListHolder's product list that reports it cannot
 * scroll vertically.
 */
package app.study.holder;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class ObjectiveProductListLayoutManager extends DLLinearLayoutManager {
    final ObjectiveProductListHolder holder;

    ObjectiveProductListLayoutManager(ObjectiveProductListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
