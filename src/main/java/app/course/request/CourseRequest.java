/*
 * Builds a course API request from a CourseApiType through overrides of the framework factory. The
 * constructor passes the api type and result callback to the base class. The overrides supply the
 * remaining pieces: a JSON GET request whose URL is built from the api type, a parser chosen by a
 * switch on the api type, and null for both the error handler and the request cache.
 */
package app.course.request;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.net.request.BaseRequestFactory;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.request.cache.RequestCache;
import com.obdera.framework.net.request.core.BaseApiParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.JsonGetRequest;
import com.obdera.framework.net.request.error.RequestErrorHandler;

import course.request.CourseApiType;
import course.parse.CourseCategoryParser;
import course.parse.CourseCwListParser;
import course.parse.CoursePlayerParser;
import course.parse.NestedCourseCwParser;
import course.parse.SubjectListParser;

/**
 * @desc :  请求统一管理, 获取数据, 解析数据
 */
public class CourseRequest extends BaseRequestFactory {
    public CourseRequest(RequestParams apiType, ResultCallback listener) {
        super(apiType, listener);
    }

    /**
     * @return 无统一错误处理，返回 null
     */
    @Override
    public RequestErrorHandler getErrorHandler() {
        return null;
    }

    /**
     * @return 无缓存，返回 null
     */
    @Override
    public RequestCache getRequestCache() {
        return null;
    }

    /**
     * description: 为ApiType匹配一个与之对应的Parser
     *
     * @return BaseApiParser
     */
    @Override
    public BaseApiParser getParser() {
        // The cast requires the RequestParams given to the constructor to be a CourseApiType; any
        // other implementation throws ClassCastException here before a parser is chosen.
        CourseApiType courseApi = (CourseApiType) this.apiType;
        BaseApiParser courseParser = null;
        // Each listed api type gets a fresh parser instance on every call, so parsers hold no
        // state shared between requests.
        switch (courseApi) {
            case COURSE_EDUSUBJECT_LIST:// 科目列表
                courseParser = new SubjectListParser();
                break;
            case COURSE_LIST: // 获取课程列表
                courseParser = new CourseCwListParser();
                break;
            case VIDEO_CHAPTER: //课程的视频信息
                courseParser = new CoursePlayerParser();
                break;
            case GET_COURSE_LIST:
                courseParser = new NestedCourseCwParser();
                break;
            case GET_CATEGORY_LIST:
                courseParser = new CourseCategoryParser();
                break;

            // An api type with no case here falls through and leaves the parser null. For example,
            // any value other than the five listed makes getParser return null, so a new
            // CourseApiType that needs parsing must be given its own case.
            default:
                break;
        }
        return courseParser;
    }

    @Override
    public BaseStringRequest getRequest() {
        // The URL is built from apiType alone, using a new course.request.CourseRequest for each
        // request. The response is read as JSON through a GET.
        BaseStringRequest request =
                new JsonGetRequest(new course.request.CourseRequest().buildGetUrl(apiType));
        // The request is created anew on each call and is not kept in a field.
        return request;
    }
}
