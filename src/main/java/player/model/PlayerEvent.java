package player.model;

public class PlayerEvent {
	/**
	 * The event handlers act only on 11, 12 and 14 and ignore other codes.
	 */
	public int code;

	// 播放器控制事件码
	// 11 pause
	// 12 resume
	// 14 stop
}
