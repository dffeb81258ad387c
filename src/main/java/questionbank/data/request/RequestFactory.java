/*
 * Creates the cache entries for the question-bank requests, each with a type id, the host read
 * from the app config under examapi, a path and the signed common parameters. The type id is also
 * the key QuestionBankDataSource uses to pick the answer class, so a new request needs a matching
 * case there. Values passed to buildParams feed the signature, and the same values are then added
 * as named fields.
 */
package questionbank.data.request;

import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.user.response.StudyPackgeAuthData;

import java.util.WeakHashMap;

import cache.CacheEntry;

/**
 * Request entries of the question-bank screens, sent to the "examapi" host with the signed common
 * parameters of ParamsBuilder.
 */
public class RequestFactory {

    public static final String HOST_KEY = "examapi";

    /**
     * These ids go both to ParamsBuilder and to CacheEntry. None equals
     * ParamsBuilder.TYPE_AUTO_PAPER, so no viewType is added for them.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_CHAPTER = 2;
    public static final int TYPE_HOME_PAGE = 3;
    public static final int TYPE_PAPER_INFO = 4;
    public static final int TYPE_DOWNLOAD_URL = 5;

    public static final String COURSE_PATH = "/mapi/questionbank/getCourseList";
    public static final String CHAPTER_PATH = "/mapi/questionbank/getPointSecondThreeLevel";
    public static final String HOME_PAGE_PATH = "/mapi/questionbank/getHomePage";
    public static final String PAPER_INFO_PATH = "/mapi/questionbank/getPaperSecondThreeLevel";
    public static final String DOWNLOAD_URL_PATH = "/mapi/questionbank/getExportUrl";

    private static CacheEntry entry(int type, String path, WeakHashMap<String, Object> params) {
        // The host is read from the config on each call, not kept between calls.
        return new CacheEntry(type, AppConfig.getInstance().getProperty(HOST_KEY), path, params);
    }

    public static CacheEntry getCourseRequest() {
        return entry(TYPE_COURSE, COURSE_PATH, ParamsBuilder.getInstance().buildParams(TYPE_COURSE));
    }

    public static CacheEntry getChapterRequest(String courseId) {
        WeakHashMap<String, Object> params = ParamsBuilder.getInstance().buildParams(TYPE_CHAPTER, courseId);
        params.put("courseID", courseId);
        return entry(TYPE_CHAPTER, CHAPTER_PATH, params);
    }

    public static CacheEntry getHomePageRequest() {
        return entry(TYPE_HOME_PAGE, HOME_PAGE_PATH, ParamsBuilder.getInstance().buildParams(TYPE_HOME_PAGE));
    }

    public static CacheEntry getPaperInfoRequest(String courseId) {
        WeakHashMap<String, Object> params = ParamsBuilder.getInstance().buildParams(TYPE_PAPER_INFO, courseId);
        params.put("courseID", courseId);
        return entry(TYPE_PAPER_INFO, PAPER_INFO_PATH, params);
    }

    public static CacheEntry getDownloadUrlRequest(String topicType, String pointIds, String paperIds) {
        // The signing order is pointIds, then paperIds; topicType is sent but left out of the
        // signature.
        WeakHashMap<String, Object> params = ParamsBuilder.getInstance().buildParams(TYPE_DOWNLOAD_URL, pointIds, paperIds);
        params.put("type", topicType);
        params.put("pointIDs", pointIds);
        params.put("paperIDs", paperIds);
        return entry(TYPE_DOWNLOAD_URL, DOWNLOAD_URL_PATH, params);
    }

    /**
     * The study-package rights of the answer; a failed or empty answer gives rights 0 (none), which
     * hides the study plan.
     */
    public static StudyPackgeAuthData.DataBean.ResultBean resolveJurisdiction(StudyPackgeAuthData data) {
        // Only code 1 with non-null data and a non-null result counts as success. Anything else, a
        // null answer included, yields a new empty result.
        if (data != null && data.getCode() == 1 && data.getData() != null && data.getData().getResult() != null) {
            return data.getData().getResult();
        }
        return new StudyPackgeAuthData.DataBean.ResultBean();
    }
}
