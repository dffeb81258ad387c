/*
 * A linear layout manager for SubjectiveProductListHolder's product list that reports it cannot
 * scroll vertically.
 */
package app.study.holder;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class SubjectiveProductListLayoutManager extends DLLinearLayoutManager {
    final SubjectiveProductListHolder holder;

    SubjectiveProductListLayoutManager(SubjectiveProductListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
