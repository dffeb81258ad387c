/*
 * stop throws a NullPointerException on every call, because throw null raises one.
 */
package app.player.offline;

public class PlaybackStubFallback {

    public void stop() {
        throw null;
    }
}
