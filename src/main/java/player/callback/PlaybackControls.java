package player.callback;

/**
 * Plain value setters. None of these methods reports success or failure.
 */
public abstract interface PlaybackControls {
	public abstract void setPosition(int position);

	public abstract void setVolume(int volume);

	public abstract void reset();

	public abstract void setSpeed(float speed);

	public abstract void setDefinition(int definition);
}
