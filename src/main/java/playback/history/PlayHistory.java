/*
 * Serializable record of one played item: its media URL, title, course name, video id, cover URL,
 * a position and a finished flag that starts false. Values go in and out through plain setters and
 * getters, with no checks or conversion.
 */
package playback.history;

import java.io.Serializable;

public class PlayHistory implements Serializable {


    private String mediaUrl;

    private String title;
    private String courseName;
    private String videoId;
    private String coverUrl;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Any int is accepted, including negative values, since the setter stores it unchanged.
     */
    private int position;

    public String getVideoId() {
        return videoId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }


    public int getPosition() {
        return position;
    }


    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Stays false until setFinished(true) is called; serialization keeps whichever value was last
     * set.
     */
    private boolean finished = false;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
