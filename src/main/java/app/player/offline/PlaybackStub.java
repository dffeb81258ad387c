/*
 * start throws a NullPointerException on every call, because throw null raises one.
 */
package app.player.offline;

public class PlaybackStub {

    public void start() {
        throw null;
    }
}
