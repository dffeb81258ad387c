package app.questionbank.home.view;

/**
 * Taps on a catalog group: onGroupSelect for its select icon, onGroupClick for the rest of the row.
 */
public interface CatalogGroupListener {
    void onGroupSelect(int groupPosition);
    void onGroupClick(int groupPosition);
}
