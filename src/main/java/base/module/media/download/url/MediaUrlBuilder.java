package base.module.media.download.url;

import android.text.TextUtils;

import com.obdera.talvivel.course.entity.Video;

/**
 * The address a video's media downloads from: for mediaType 0 (video) its zip package, HD first,
 * else its plain file, HD first; for 1 (audio) the audio zip, else the audio file. The session id
 * goes along as the sid parameter. Empty when the video has no such file yet.
 */
public final class MediaUrlBuilder {

    public static final int VIDEO = 0;
    public static final int AUDIO = 1;

    private MediaUrlBuilder() {
    }

    public static String build(Video video, int mediaType, String sid) {
        String url = mediaType == AUDIO
                ? first(video.getZipAudioUrl(), video.getAudioUrl())
                : first(video.getZipVideoHDUrl(), video.getZipVideoUrl(), video.getVideoHDUrl(), video.getVideoUrl());
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(sid)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "sid=" + sid;
    }

    private static String first(String... urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "";
    }
}
