/*
 * Carries a playback speed that SpeedEventHandler passes to the Vitamio player.
 */
package player.model;

public class SpeedEvent {
	public float speed;
}
