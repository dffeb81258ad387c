/*
 * Single callback that reports which list position was clicked.
 */
package app.ui.listener;

public interface ItemClickListener {
    void onItemClick(int position);
}
