/*
 * Holds one integer status code; its values are not interpreted here.
 */
package player.model;

public class PlayStatus {
	public int status;
}
