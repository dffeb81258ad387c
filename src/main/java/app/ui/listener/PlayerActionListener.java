package app.ui.listener;

/**
 * Every player action reports only the position of the item it came from.
 */
public interface PlayerActionListener {
    void onPlay(int position);
    void onPause(int position);
    void onSeek(int position);
    void onFullScreen(int position);
    void onClarity(int position);
}
