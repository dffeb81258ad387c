/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
 * Called by LRecyclerView when the user pulled the list down (or refresh() was called) to reload it.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
