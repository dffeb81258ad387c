package base.module.download.task;

import java.io.File;

/**
 * What the download manager tells the screen that started the downloads.
 */
public interface DownloadListener {

    /** The total size of the file of key became known. */
    void updateSize(DownloadKey key, int size);

    /** downloadSize bytes of key are on the device. */
    void updateDownloadSize(DownloadKey key, int downloadSize);

    /** key is complete. */
    void markDownloaded(DownloadKey key);

    /** Post-processing of the finished temporary file; false when it failed. */
    boolean onDownloaded(File tempFile, DownloadKey key);

    /** True while downloads must not run (for example no Wi-Fi allowed). */
    boolean isDownloadBlocked();
}
