/*
 * Serializable playlist entry with a title, URL, index and selection flag, exposed through plain
 * accessors that do no checks.
 */
package player.model;

import java.io.Serializable;

public class VideoItem implements Serializable {
	private String title;
	private String url;
	/**
	 * Starts unselected, and the index starts at 0.
	 */
	private boolean selected = false;
	private int index;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
