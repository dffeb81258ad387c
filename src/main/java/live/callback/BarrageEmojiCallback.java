package live.callback;

/**
 * Callbacks of the barrage input bar: the emoji panel hidden or shown, the barrage shown or hidden.
 */
public interface BarrageEmojiCallback {

    void onEmojiPanelHidden();

    void onBarrageShown();

    void onBarrageHidden();

    void onEmojiPanelShown();

}
