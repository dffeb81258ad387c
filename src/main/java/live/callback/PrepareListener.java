package live.callback;

public interface PrepareListener {

    /**
     * Reports the outcome of preparing: onPrepared2 for success, onError for failure.
     */
    void onPrepared2();

    void onError();
}
