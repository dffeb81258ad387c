package lib.core.music.entity;

import playback.history.PlayHistory;

/**
 * The track the music player service plays, broadcasts and shows in its notification: a played
 * item (title, media and cover URL, video id, position) as playback.history.PlayHistory holds it.
 */
public class MusicItem extends PlayHistory {
}
