package app.ui.listener;

/**
 * Both callbacks report a range as a start and an end position.
 */
public interface RangeListener {
    void onRangeSelected(int startPos, int endPos);

    void onRangeChanged(int startPos, int endPos);
}
