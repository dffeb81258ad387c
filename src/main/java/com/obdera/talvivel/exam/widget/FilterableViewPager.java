/*
 * ViewPager that passes a filter string on to its adapter's Filter, which reports to the listener
 * when filtering completes.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Filter;
import android.widget.Filterable;

public class FilterableViewPager extends ViewPager {

    public FilterableViewPager(Context context) {
        super(context);
    }

    public FilterableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void filterItems(String constraint, Filter.FilterListener listener) {
        // Null or empty constraints, and adapters that are not Filterable, are ignored, and the
        // listener is then never called.
        if (!TextUtils.isEmpty(constraint) && (getAdapter() instanceof Filterable)) {
            Filterable filterable = (Filterable) getAdapter();
            Filter f = filterable.getFilter();
            f.filter(constraint, listener);
        }
    }
}
