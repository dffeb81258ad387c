/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
 * Called by LRecyclerViewAdapter when an item of the wrapped adapter is tapped; position is the
 * index in that adapter (header views not counted).
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
