package media.player.core.callback;

/**
 * Hears headset changes: 2 when the headset is pulled out, 1 when one is plugged in or its hook
 * key is pressed.
 */
public interface HeadsetListener {

    void onHeadsetEvent(int event);
}
