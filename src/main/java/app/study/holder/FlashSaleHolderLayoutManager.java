/*
 * A linear layout manager for FlashSaleHolder's product list that reports it cannot scroll
 * vertically.
 */
package app.study.holder;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class FlashSaleHolderLayoutManager extends DLLinearLayoutManager {
    final FlashSaleHolder holder;

    FlashSaleHolderLayoutManager(FlashSaleHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
