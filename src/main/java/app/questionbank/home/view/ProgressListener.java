package app.questionbank.home.view;

/**
 * Reports progress as int values; onComplete carries the final value.
 */
public interface ProgressListener {
    void onProgress(int progress);
    void onComplete(int progress);
}
