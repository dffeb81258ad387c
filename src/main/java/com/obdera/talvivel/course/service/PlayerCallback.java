/*
 * Callbacks a player reports through: preparation, loaded play history, state and position
 * changes, progress, and errors as text.
 */
package com.obdera.talvivel.course.service;

import playback.history.PlayHistory;
import player.model.PlayProgress;

public interface PlayerCallback {

	void onPrepared();
	
	void onDataLoaded(PlayHistory playHistory);
	
	void onStateChanged (PlayProgress progress);

	void onPositionChanged (int playbackStatus);

	void onProgress(int playingPosition);

	void onError(String error);
}
