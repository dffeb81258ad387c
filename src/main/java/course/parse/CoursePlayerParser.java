package course.parse;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.request.core.BaseRequest;
import com.obdera.talvivel.course.entity.CourseInfo;
import com.obdera.talvivel.course.entity.CoursePlayerInfo;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.VideoDao;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a course's video chapters (VIDEO_CHAPTER) into one CoursePlayerInfo and keeps each chapter
 * and video in the local store under the request's cwID, where the player screens read them back.
 * Each chapter item holds its videos as an array.
 */
public class CoursePlayerParser extends BaseRequest<CoursePlayerInfo> {

    @Override
    public List<CoursePlayerInfo> parse(DataResult<CoursePlayerInfo> result, String response) {
        JSONArray items = CourseJson.items(result, response);
        if (items == null) {
            return null;
        }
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
            part.setOrder(item.optInt("order", i));
            List<Video> videos = new ArrayList<Video>();
            JSONArray videoItems = CourseJson.firstArray(item);
            for (int j = 0; j < videoItems.length(); j++) {
                JSONObject videoItem = videoItems.optJSONObject(j);
                if (videoItem != null) {
                    videos.add(readVideo(videoItem, part.getChapterId(), cwID));
                }
            }
            part.setVideos(videos);
            parts.add(part);
            if (cwID != null) {
                VideoDao.saveVideoPart(part, cwID);
                for (Video video : videos) {
                    VideoDao.saveVideo(video, cwID);
                }
            }
        }
        CoursePlayerInfo info = new CoursePlayerInfo();
        info.setVideoParts(parts);
        info.setCourseInfos(new ArrayList<CourseInfo>());
        List<CoursePlayerInfo> list = new ArrayList<CoursePlayerInfo>();
        list.add(info);
        return list;
    }

    private static Video readVideo(JSONObject item, String chapterId, String cwID) {
        Video video = new Video();
        video.setChapterID(chapterId);
        video.setCwID(cwID);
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
