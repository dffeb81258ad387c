package app.ui.listener;

/**
 * Every download action reports only the position of the item it came from.
 */
public interface DownloadActionListener {
    void onPauseDownload(int position);
    void onOpenFile(int position);
    void onResumeDownload(int position);
    void onStartDownload(int position);
    void onToggleSelect(int position);
}
