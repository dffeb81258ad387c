/*
 * An immutable key of three strings, any of which may be null. equals and hashCode both use all
 * three values, so equal keys hash alike and can key a HashMap. toString joins the three values
 * with underscores.
 */
package base.module.download.task;

import java.io.Serializable;

/**
 * Names one download: the courseware, the video in it and the media type. Two keys with the same
 * three values name the same download.
 */
public class DownloadKey implements Serializable {

    private final String cwId;

    private final String videoId;

    private final String mediaType;

    public DownloadKey(String cwId, String videoId, String mediaType) {
        this.cwId = cwId;
        this.videoId = videoId;
        this.mediaType = mediaType;
    }

    /**
     * getCwID and getCwId return the same field, as do getVideoID and getVideoId.
     */
    public String getCwID() {
        return cwId;
    }

    public String getCwId() {
        return cwId;
    }

    public String getVideoID() {
        return videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getMediaType() {
        return mediaType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null o fails this test and gives false. Subclasses pass it.
        if (!(o instanceof DownloadKey)) {
            return false;
        }
        DownloadKey other = (DownloadKey) o;
        return same(cwId, other.cwId) && same(videoId, other.videoId) && same(mediaType, other.mediaType);
    }

    private static boolean same(String a, String b) {
        // Two nulls count as equal. A null and a non-null value do not.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme of List.hashCode, with null counted as 0.
        int h = cwId == null ? 0 : cwId.hashCode();
        h = 31 * h + (videoId == null ? 0 : videoId.hashCode());
        return 31 * h + (mediaType == null ? 0 : mediaType.hashCode());
    }

    @Override
    public String toString() {
        // A null value prints as "null". Keys ("a","b_c","d") and ("a_b","c","d") give the same
        // text "a_b_c_d".
        return cwId + "_" + videoId + "_" + mediaType;
    }
}
