/*
 * A labeled option identified by type, enabled unless set otherwise.
 */
package player.model;

public class PlayOption {
	public int type;
	public String label;
	public boolean enabled = true;
}
