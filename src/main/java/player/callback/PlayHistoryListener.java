/*
 * Receives each play-history span that BasePlayer.saveHistory closes.
 */
package player.callback;

import player.model.PlayHistory;

public interface PlayHistoryListener {
	void onHistoryUpdate(PlayHistory history);
}
