/*
 * Builds request URLs and signed query parameters for the exam API. getPostUrl joins a configured
 * host with a path looked up by the request constant's name, and getUrl adds the map from
 * buildParams as a query string. buildParams gathers the current time, stored token, stored long
 * time and user id, and hashes a per-request mix of them with request values and a configured key.
 * It then writes the shared parameters into the request's own map and returns that map. getPostUrl
 * also calls buildParams for its log line, so getUrl builds the parameters twice, and the second
 * call's time and pkey overwrite the first's.
 */
package exam.api;

import android.net.Uri;
import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.net.model.BaseModelFactory;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;

import java.util.Date;
import java.util.Map;

/**
 * Request factory bound to ExamRequestType; every method that takes RequestParams casts it, so any
 * other RequestParams type fails with ClassCastException.
 */
public class ExamModelFactory extends BaseModelFactory {

    /**
     * The constructor also assigns this field, so a directly created factory replaces the one
     * getInstance hands out.
     */
    private static ExamModelFactory instance;
    /**
     * Shared static value that each buildParams call replaces, so it holds the last user id
     * resolved.
     */
    private static String userId;
    /**
     * Read once when the class loads, so BaseApplication.mContext must already be set by then.
     */
    private static String appVersion = PackageUtils.getPackageInfo(BaseApplication.mContext).versionName;
    /**
     * Sent as a parameter and mixed into every digest.
     */
    private static String platformSource = "1";
    /**
     * Read once from config and placed last in every digest input; it is never sent as a
     * parameter.
     */
    private static String personalKey = AppConfig.getInstance().getProperty("PERSONAL_KEY3");

    public ExamModelFactory() {
        instance = this;
    }

    public static synchronized ExamModelFactory getInstance() {
        if (instance == null) {
            instance = new ExamModelFactory();
        }
        return instance;
    }

    /**
     * Example: for EXAM_GET_QZ_COURSE the URL is the "examapi" property followed by the property
     * named "EXAM_GET_QZ_COURSE".
     */
    public String getPostUrl(RequestParams requestParams) {
        ExamRequestType requestType = (ExamRequestType) requestParams;
        String host = AppConfig.getInstance().getProperties().getProperty("examapi");
        String requestName = requestType.name();
        String url = host + AppConfig.getInstance().getProperties().getProperty(requestName);
        // Building the parameters only for this log still writes time, pkey and the other shared
        // keys into the request.
        Logger.log("ModelFactory", "getPostUrl: " + StringUtils.buildUrl(url, buildParams(requestParams)));

        return url;
    }

    /**
     * The URL with every parameter from buildParams appended as a query string, in the map's
     * iteration order.
     */
    public String getUrl(RequestParams requestParams) {
        String url = appendParams(getPostUrl(requestParams), buildParams(requestParams));
        Logger.log("ModelFactory", "getUrl: " + url);
        return url;
    }

    public Map<String, String> buildParams(RequestParams requestParams) {
        // Request types that the switch does not list keep this empty value and still send it as
        // pkey.
        String pkey = "";
        ExamRequestType requestType = (ExamRequestType) requestParams;
        // The same formatted time is hashed and sent as "time", so both sides can hash identical
        // input.
        String userTime = DateUtils.formatDate(new Date());
        String userToken = Preference.getInstance().readToken();
        String ltime = Preference.getInstance().readLongTime();
        // The id from PageExtra wins; stored preferences are only the fallback. If both are empty,
        // the empty or null value is still hashed and sent.
        userId = PageExtra.getUid();
        if (TextUtils.isEmpty(userId)) {
            // 若userId为null,则从sp中读取
            userId = Preference.getInstance().readUid();
            if (TextUtils.isEmpty(userId)) {
                Logger.log("ModelFactory", "ModelFactory: userID is null");
            }
        }
        // pkey is a digest over the request's fields, in a per-request order
        switch (requestType) {
            // Both subject-scoped lists hash the same fields. A missing map key gives null, which
            // string concatenation turns into the text "null".
            case EXAM_GET_MY_ERROR_QUES_BY_EDUSUBJECTID:
            case EXAM_GET_FAV_QUESTION_BY_EDUSUBJECTID:
                String eduSubjectID = requestType.getParams().get("eduSubjectID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + eduSubjectID + personalKey);
                break;
            case EXAM_GET_MY_FAVORITES_POINTS:
            case EXAM_GET_MY_ERROR_POINTS:
                String pointsChapterID = requestType.getParams().get("chapterID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + pointsChapterID + personalKey);
                break;
            // Course-level and paper-level lookups, here and in several cases below, leave userId
            // out of the hash.
            case EXAM_GET_QZ_COURSE:
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + personalKey);
                break;
            case EXAM_GET_QZ_COURSE_SECOND:
                String courseId = requestType.getParams().get("courseId");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + courseId + personalKey);
                break;
            // chapterID is hashed before flag; swapping them would give a different digest.
            case EXAM_GET_QZ_POINT:
                String chapterId = requestType.getParams().get("chapterID");
                String flag = requestType.getParams().get("flag");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + chapterId + flag + personalKey);
                break;
            case EXAM_GET_PAPER_PARTS:
                String paperId = requestType.getParams().get("paperID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + paperId + personalKey);
                break;
            case EXAM_SAVE_FAV_QUESTIONS:
                String questionId = requestType.getParams().get("questionID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + questionId + personalKey);
                break;
            case EXAM_GET_QUESTION_BY_POINTID:
            case EXAM_GET_MY_ERROR_QUES_BY_POINT:
                String pointID = requestType.getParams().get("pointID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + pointID + personalKey);
                break;
            case EXAM_SAVE_ERROR_QUESTIONS:
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + personalKey);
                break;
            case EXAM_GET_USER_PAPER_SCORE:
                String type = requestType.getParams().get("type");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + type + personalKey);
                break;
            case EXAM_GET_USER_PAPER_QUESTION_INFO:
                String paperScoreID = requestType.getParams().get("paperScoreID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + paperScoreID + personalKey);
                break;
            // Two ids are hashed: paperViewID first, then paperScoreID.
            case EXAM_GET_USER_PAPER_QUESTION_INFOS:
                String paperViewID = requestType.getParams().get("paperViewID");
                String paperScoreIDs = requestType.getParams().get("paperScoreID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + paperViewID + paperScoreIDs + personalKey);
                break;
            case EXAM_GET_PAPER_QUESTION_ALL_INFOS:
                String pViewID = requestType.getParams().get("paperViewID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + pViewID + personalKey);
                break;
            case EXAM_DELETE_FAV_QUESTIONS:
                String questionIds = requestType.getParams().get("questionID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + questionIds + personalKey);
                break;
            case EXAM_REMOVE_MY_ERROR_QUESTIONS:
                String questionIDS = requestType.getParams().get("questionIDS");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + questionIDS + personalKey);
                break;
            // Unlike the other cases, platformSource comes before appVersion here.
            case EXAM_SAVE_BATCH_POINT_MESSAGE:
                pkey = DigestUtils.digest(userToken + platformSource + appVersion
                        + userTime + userId + personalKey);
                break;
            // The order here is different again: platformSource leads and userToken sits just
            // before the key.
            case EXAM_GET_PAPER_BY_POINTS_DETAIL:
                String helpPaperID = requestType.getParams().get("helpPaperID");
                pkey = DigestUtils.digest(platformSource + appVersion
                        + userTime + userId + helpPaperID + userToken + personalKey);
                break;
            case EXAM_GET_POINTS_QUESTION_REPORT:
                String reportHelpPaperID = requestType.getParams().get("helpPaperID");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + reportHelpPaperID + personalKey);
                break;
            case EXAM_COST_RUIDOU:
                String cost = requestType.getParams().get("type");
                pkey = DigestUtils.digest(userToken + appVersion
                        + platformSource + userTime + userId + cost + personalKey);
                break;
            default:
                break;

        }
        // These keys are written after hashing into the request's own map, which also holds the
        // request's earlier values. A repeat call overwrites them with fresh values.
        requestType.putParam("appFlag", "1");
        requestType.putParam("userID", userId);
        requestType.putParam("pkey", pkey);
        requestType.putParam("time", userTime);
        requestType.putParam("ltime", ltime);
        requestType.putParam("version", appVersion);
        requestType.putParam("platformSource", platformSource);
        return requestType.getParams();
    }

    /**
     * Returns the url unchanged when either argument is null. Uri.Builder encodes each key and
     * value, so {time: "a b"} on "host/path" yields "host/path?time=a%20b".
     */
    public String appendParams(String url, Map<String, String> params) {
        if (url != null && params != null) {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
            }
            return uriBuilder.toString();
        }
        return url;
    }
}
