package player.callback;

public interface PlaybackListener {
	void onComplete();

	/**
	 * Seek arrives as a separate call from the other transport actions.
	 */
	void onSeek(int position);

	void onStop();

	void onResume();

	void onPrevious();

	void onNext();

	void onPlay();
}
