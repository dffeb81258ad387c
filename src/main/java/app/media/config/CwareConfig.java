/*
 * Holds the values ConfigParser reads from one config.xml. Each string stays null and playType
 * stays 0 when its tag is missing or empty. Only the three identifiers have getters, so in this
 * class the name, path URL, video name, video URL and play type can be written but not read back.
 */
package app.media.config;

public class CwareConfig {
	private String videoId;
	private String videoName;
	private String cwId;
	private String cwareId;
	private String cwareName;
	private String pathUrl;
	private String videoUrl;
	private int playType = 0;

	public String getCwareId() {
		return cwareId;
	}

	public String getCwId() {
		return cwId;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setCwareId(String cwareId) {
		this.cwareId = cwareId;
	}

	public void setCwId(String cwId) {
		this.cwId = cwId;
	}

	public void setCwareName(String cwareName) {
		this.cwareName = cwareName;
	}

	public void setPathUrl(String pathUrl) {
		this.pathUrl = pathUrl;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}
}
