package player.model;

import java.io.Serializable;

/**
 * 播放历史
 * 
 */
public class PlayHistory implements Serializable {

	/**
	 * BasePlayer fills these: positions from getCurrentPosition, times from
	 * System.currentTimeMillis.
	 */
	public int startPosition;

	public int endPosition;

	public int lastPosition;

	public float speed;

	public float ratio;

	public long startTime;

	public long endTime;

	public int quality;

	/** Length of the item in seconds, as DLPlayerView reports it. */
	public int duration;

}
