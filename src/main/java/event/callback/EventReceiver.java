package event.callback;

/**
 * Receives the events of one kind that a player or module sends.
 */
public interface EventReceiver<T> {

    void onEvent(T event);
}
