/*
 * Looks up where a video id sits in a list of chapters, giving either its chapter index or its
 * index inside that chapter, and builds a share page URL for a video. Both lookups scan chapters
 * and their videos in order, skip null chapters, null video lists and null videos, and stop at the
 * first match.
 */
package com.obdera.talvivel.course.util;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import course.request.CourseApiType;
import course.request.CourseRequest;

import java.util.List;

public class VideoPositionUtil {
    /**
     * 在章节目录下找到视频，返回其所在章节的位置，找不到返回0
     *
     * @param chapters 章节列表
     * @param videoID  视频ID
     * @return 章节index
     */
    public static int findPartIndex(List<VideoPart> chapters, String videoID) {
        int findIndex = 0;
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                VideoPart chapter = chapters.get(i);
                if (chapter != null && chapter.getVideos() != null) {
                    for (int j = 0; j < chapter.getVideos().size(); j++) {
                        Video item = chapter.getVideos().get(j);
                        // videoID must not be null, since equals is called on it for each non-null
                        // video. Returning 0 on a miss means callers cannot tell it from a match
                        // in chapter 0.
                        if (item != null && videoID.equals(item.getVideoID())) {
                            findIndex = i;
                            return findIndex;
                        }
                    }
                }
            }
        }
        return findIndex;
    }

    /**
     * 在章节目录下找到视频，返回其在章节中的位置，找不到返回0
     *
     * @param chapters 章节列表
     * @param videoID  视频ID
     * @return 视频index
     */
    public static int findVideoIndex(List<VideoPart> chapters, String videoID) {
        int findIndex = 0;
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                VideoPart chapter = chapters.get(i);
                if (chapter != null && chapter.getVideos() != null) {
                    for (int j = 0; j < chapter.getVideos().size(); j++) {
                        Video item = chapter.getVideos().get(j);
                        // Example: for chapters [[a, b], [c]] and id c, this returns video index 0
                        // and findPartIndex returns chapter index 1; an id found nowhere also
                        // gives 0 here.
                        if (item != null && videoID.equals(item.getVideoID())) {
                            findIndex = j;
                            return findIndex;
                        }
                    }
                }
            }
        }
        return findIndex;
    }

    public static String buildShareUrl(String videoId, String cwareId) {
        RequestParams params = CourseApiType.SHAER_WEB;
        params.put("NodeID", videoId);
        // cwareId is trimmed, so it must not be null; freeOpenVersion, innerCwareID and username
        // are always sent as empty strings.
        params.put("cwID", cwareId.trim());
        params.put("freeOpenVersion", "");
        params.put("innerCwareID", "");
        params.put("username", "");
        return new CourseRequest().buildGetUrl(params);
    }
}
