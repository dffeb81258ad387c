/*
 * Events a player reports to its UI: loading, progress, start, pause, completion, errors and
 * readiness.
 */
package player.callback;

import player.model.PlayProgress;

public interface PlayerCallback {
	void showLoading();

	void onProgress(PlayProgress progress);

	void onPause();

	void onPlayStart();

	void onComplete();

	void onError(int code, String message);

	void onReady();
}
