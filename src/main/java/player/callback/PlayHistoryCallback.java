/*
 * Callback taking a finished PlayHistory span, with the same shape as PlayHistoryListener.
 */
package player.callback;

import player.model.PlayHistory;

public interface PlayHistoryCallback {
	void onHistoryUpdate(PlayHistory history);
}
