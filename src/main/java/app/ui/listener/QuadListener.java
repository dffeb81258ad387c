package app.ui.listener;

/**
 * Four step callbacks, each receiving only the position of the item.
 */
public interface QuadListener {
    void onFirstStep(int position);

    void onSecondStep(int position);

    void onThirdStep(int position);

    void onFourthStep(int position);
}
