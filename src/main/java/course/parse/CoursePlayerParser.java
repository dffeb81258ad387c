/*
 * Builds one CoursePlayerInfo from the chapter answer and saves what it reads. CourseJson.items
 * validates the answer and yields the chapter array. Each chapter object becomes a VideoPart,
 * whose videos come from the first array among its own values and are mapped by readVideo. When
 * the request carried a cwID, each part and each video is written through VideoDao under it.
 * readCourseInfo parses the response text a second time to find the cwareInfo object. That object
 * is saved through CourseInfoDao and becomes the only CourseInfo in the result.
 */
package course.parse;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.request.core.BaseApiParser;
import com.obdera.talvivel.course.entity.CourseInfo;
import com.obdera.talvivel.course.entity.CoursePlayerInfo;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.CourseInfoDao;
import com.obdera.talvivel.course.service.VideoDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a course's video chapters (VIDEO_CHAPTER) into one CoursePlayerInfo and keeps each chapter
 * and video in the local store under the request's cwID, where the player screens read them back.
 * Each chapter item holds its videos as an array; the course's own data (cwareInfo), when the data
 * object carries it, goes to the CourseInfo table.
 */
public class CoursePlayerParser extends BaseApiParser<CoursePlayerInfo> {

    @Override
    public List<CoursePlayerInfo> parse(DataResult<CoursePlayerInfo> result, String response) {
        JSONArray items = CourseJson.items(result, response);
        if (items == null) {
            return null;
        }
        // The cwID comes from the request parameters, not from the answer. With no apiType, or no
        // such parameter, it is null and nothing is saved for the chapters.
        String cwID = apiType != null ? apiType.getParams().get("cwID") : null;
        List<VideoPart> parts = new ArrayList<VideoPart>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            VideoPart part = new VideoPart();
            part.setChapterId(item.optString("chapterId"));
            part.setChaptertName(item.optString("chaptertName"));
            // A chapter without an order takes its index in the array, e.g. the third item gets 2.
            part.setOrder(item.optInt("order", i));
            List<Video> videos = new ArrayList<Video>();
            // The chapter's videos are whichever array its object yields first; a chapter with no
            // array gets an empty list.
            JSONArray videoItems = CourseJson.firstArray(item);
            for (int j = 0; j < videoItems.length(); j++) {
                JSONObject videoItem = videoItems.optJSONObject(j);
                if (videoItem != null) {
                    // Each video is stamped with its chapter and with the request's cwID, which is
                    // null when the request had none.
                    videos.add(readVideo(videoItem, part.getChapterId(), cwID));
                }
            }
            part.setVideos(videos);
            parts.add(part);
            // Saving happens during parsing, before the caller gets the result, and each chapter
            // is saved before its videos.
            if (cwID != null) {
                VideoDao.saveVideoPart(part, cwID);
                for (Video video : videos) {
                    VideoDao.saveVideo(video, cwID);
                }
            }
        }
        List<CourseInfo> courseInfos = new ArrayList<CourseInfo>();
        // The whole response is parsed again here, because items hands back only the array.
        CourseInfo courseInfo = readCourseInfo(response);
        if (courseInfo != null) {
            // the player reads it back by CwID (CourseInfoDao.findCourseInfo)
            CourseInfoDao.saveCourseInfo(courseInfo);
            courseInfos.add(courseInfo);
        }
        CoursePlayerInfo info = new CoursePlayerInfo();
        info.setVideoParts(parts);
        info.setCourseInfos(courseInfos);
        // The result is always a one-element list, even when there are no chapters.
        List<CoursePlayerInfo> list = new ArrayList<CoursePlayerInfo>();
        list.add(info);
        return list;
    }

    /**
     * The course's own data, the "cwareInfo" object beside the chapters in the data object; null
     * when the answer has none.
     */
    private static CourseInfo readCourseInfo(String response) {
        JSONObject data;
        try {
            data = new JSONObject(response).optJSONObject("data");
        } catch (JSONException e) {
            return null;
        }
        // A data value that is an array rather than an object gives null here, so no CourseInfo is
        // produced.
        JSONObject item = data == null ? null : data.optJSONObject("cwareInfo");
        if (item == null) {
            return null;
        }
        CourseInfo info = new CourseInfo();
        info.setCourseid(item.optString("Courseid"));
        info.setCwID(item.optString("CwID"));
        info.setCwareID(item.optString("CwareID"));
        info.setLogo(item.optString("logo"));
        info.setSelCourseTitle(item.optString("SelCourseTitle"));
        info.setTCareer(item.optString("tCareer"));
        info.setTId(item.optString("tId"));
        info.setTName(item.optString("tName"));
        return info;
    }

    private static Video readVideo(JSONObject item, String chapterId, String cwID) {
        Video video = new Video();
        video.setChapterID(chapterId);
        video.setCwID(cwID);
        // The video's ID comes from the NodeID field. Each value is read with optString, so a
        // missing key gives "".
        video.setVideoID(item.optString("NodeID"));
        video.setVideoName(item.optString("videoname"));
        video.setTitle(item.optString("title"));
        video.setDemotype(item.optString("demotype"));
        video.setLength(item.optString("length"));
        video.setModTime(item.optString("modTime"));
        video.setPointid(item.optString("pointid"));
        video.setPointname(item.optString("pointname"));
        video.setVideoOrder(item.optString("videoOrder"));
        video.setVideotype(item.optString("videotype"));
        video.setVideoUrl(item.optString("videourl"));
        video.setVideoHDUrl(item.optString("videoHDurl"));
        video.setZipVideoUrl(item.optString("videozipurl"));
        video.setZipVideoHDUrl(item.optString("videoHDzipurl"));
        video.setAudioUrl(item.optString("audiourl"));
        video.setZipAudioUrl(item.optString("audiozipurl"));
        return video;
    }
}
