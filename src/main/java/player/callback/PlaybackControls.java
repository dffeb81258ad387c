package player.callback;

/**
 * Commands from the player's views and gestures. None of these methods reports success or failure.
 */
public abstract interface PlaybackControls {
	public abstract void setPosition(int position);

	public abstract void seekTo(int position);

	public abstract void reset();

	public abstract void onSeekSlide(float seekFactor);

	public abstract void performAction(int action);
}
