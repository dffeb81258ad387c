package playback.api;

/**
 * Marker interface; declares no members.
 */
public interface PlaybackMarker {
}
