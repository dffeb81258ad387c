/*
 * Position and duration in milliseconds, as SystemAudioPlayer.reportProgress fills them on each
 * tick.
 */
package player.model;

import java.io.Serializable;

/**
 * 会用播放进度
 * 
 */
public class PlayProgress implements Serializable {

	public int position;

	public int duration;
}
