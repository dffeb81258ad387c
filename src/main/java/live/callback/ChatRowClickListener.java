package live.callback;

public interface ChatRowClickListener {

    /**
     * Receives the position of the chat row tapped.
     */
    void onChatRowClick(int position);
}
