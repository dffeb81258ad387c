package download.engine.core.api;

import java.io.File;

import base.module.download.task.DownloadKey;

/**
 * Progress hooks of a running download task.
 */
public interface DownloadListener {

    /** Checks the finished file of key; true when it is unusable. */
    boolean hasError(File file, DownloadKey key);

    /** Called as bytes arrive; totalSize is the expected size of the file. */
    void onProgress(DownloadKey key, int totalSize);
}
