/*
 * Enumerates the course module's requests, each constant pairing a description with a path.
 * CourseRequest appends that path to the courseapi host to form the address. Each constant owns
 * one HashMap of parameters, which getParams hands out directly. Callers fill that map before a
 * request, and CourseRequest copies it when building what is sent.
 */
package course.request;

import com.obdera.framework.request.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程模块的请求类型：每个类型带描述和在 courseapi 主机上的路径。
 * Enum constants are single shared instances, so the params put on one persist until replaced.
 */
public enum CourseApiType implements RequestParams {
    COURSE_EDUSUBJECT_LIST("获取科目列表", "/mapi/course/getEduSubjectList"),
    COURSE_LIST("获取课程列表", "/mapi/course/getCourseList"),
    VIDEO_CHAPTER("获取课程视频章节", "/mapi/course/getVideoChapter"),
    GET_COURSE_LIST("按分类获取课程列表", "/mapi/course/getCourseListByType"),
    GET_CATEGORY_LIST("获取课程分类", "/mapi/course/getCategoryList"),
    SAVE_NEXTBEGINTIME("上传播放进度", "/mapi/course/saveNextBeginTime"),
    GET_NEXT_BEGIN_TIME("获取播放进度", "/mapi/course/getNextBeginTime"),
    HLS("获取HLS播放地址", "/mapi/course/getHlsUrl"),
    SHAER_WEB("课程分享页", "/mapi/course/shareWeb");

    private final String description;
    private final String path;
    /**
     * The map lives as long as the constant, so a key put for one request is still present for the
     * next request of the same type until it is overwritten or removed.
     */
    private final Map<String, String> params = new HashMap<String, String>();

    CourseApiType(String description, String path) {
        this.description = description;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Map<String, String> getParams() {
        // The same map instance is returned on every call, so writes through it change the
        // constant itself. CourseRequest.buildParams works on a copy, so its added userID does not
        // land here.
        return params;
    }
}
