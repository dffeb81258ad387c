/*
 * Callback for a tap on a recycler row, given the row view and its position.
 */
package app.ui.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
