package app.ui.listener;

/**
 * A tapped cart row: onDeselect if it was selected, else onSelect, each with the row position.
 */
public interface CartSelectListener {
    void onDeselect(int position);

    void onSelect(int position);
}
