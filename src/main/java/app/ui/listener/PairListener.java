package app.ui.listener;

/**
 * Two toggle callbacks, each receiving only the position of the item.
 */
public interface PairListener {
    void onPrimaryToggle(int position);

    void onSecondaryToggle(int position);
}
