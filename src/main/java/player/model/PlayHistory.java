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

	/** Length of the item in seconds, as the players report it and PlayerRecordUtil reads it. */
	public int quality;

}
