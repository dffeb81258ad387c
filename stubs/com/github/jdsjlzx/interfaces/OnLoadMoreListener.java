/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
 * Called by LRecyclerView when the list has scrolled to its end and wants the next page.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
