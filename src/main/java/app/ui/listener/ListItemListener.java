/*
 * Callbacks for a row's primary selection, secondary selection and plain click, each given only
 * the row position.
 */
package app.ui.listener;

public interface ListItemListener {
    void onPrimarySelect(int position);

    void onSecondarySelect(int position);

    void onItemClick(int position);
}
