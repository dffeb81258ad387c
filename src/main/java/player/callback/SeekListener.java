/*
 * Receives a target position when a seek is requested.
 */
package player.callback;

public interface SeekListener {
	void onSeek(int position);
}
