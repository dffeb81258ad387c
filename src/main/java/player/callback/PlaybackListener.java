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

	void onBackClick();

	void onPlay();

	/** Player code 30. */
	void onLoadUrlClick();

	/** Player code 31. */
	void onRepairClick();

	/** A code the player view cannot handle itself, such as 101 or 107. */
	void onRequest(int code);

	void onReset();
}
