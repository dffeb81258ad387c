package app.ui.listener;

/**
 * Four step callbacks, each receiving only the position of the item.
 */
public interface QuadListener {
    void onStepA(int position);

    void onStepB(int position);

    void onStepC(int position);

    void onStepD(int position);
}
