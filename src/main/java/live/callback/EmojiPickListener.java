package live.callback;

/**
 * Hears taps on the emoji list.
 *
 */
public interface EmojiPickListener {

    /**
     * Receives the position of the emoji picked in the emoji list.
     */
    void onEmojiPicked(int position);
}
