/*
 * Supplies the text view for each indicator tab by casting the tab item view itself, so every tab
 * item view must be a TextView.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;

class IndicatorTextViewProvider extends OnTransitionTextListener {
    final UserDownLoadActivity activity;

    IndicatorTextViewProvider( final UserDownLoadActivity activity ) { this.activity = activity; }

    @Override
    public TextView getTextView( final View tabItemView, final int index ) {
        return (TextView) tabItemView;
    }
}
