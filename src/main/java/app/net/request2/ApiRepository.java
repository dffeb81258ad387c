/*
 * Parses JSON answer strings into typed response objects using one shared Gson. Every parse method
 * except parseBannerResponse goes through parseOne, which calls fromJson and wraps a non-null
 * result in a new one-element list. fromJson turns null, blank or malformed input into null, and
 * parseOne passes that null on unchanged. parseBannerResponse instead replaces a null result with
 * a newly constructed response. The only state held is the static Gson instance.
 */
package app.net.request2;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obdera.talvivel.home.entity.HomeNews;
import com.obdera.talvivel.user.response.BannerDataResponse;
import com.obdera.talvivel.user.response.BookListByTypeIdResponse;
import com.obdera.talvivel.user.response.BookTypeResponse;
import com.obdera.talvivel.user.response.FeedBackResponse;
import com.obdera.talvivel.user.response.GetPermissionResponse;
import com.obdera.talvivel.user.response.GetUploadFileServerUrlResponse;
import com.obdera.talvivel.user.response.GradeInfoResponse;
import com.obdera.talvivel.user.response.HomePageResponse;
import com.obdera.talvivel.user.response.IsSignInResponse;
import com.obdera.talvivel.user.response.ScheduleResponse;
import com.obdera.talvivel.user.response.SignInResponse;
import com.obdera.talvivel.user.response.StudyInfoResponse;
import com.obdera.talvivel.user.response.TeacherDetailResponse;
import com.obdera.talvivel.user.response.TeacherListResponse;
import com.obdera.talvivel.user.response.UpdateUserInfoResponse;
import com.obdera.talvivel.user.response.UserCostInfoResponse;
import com.obdera.talvivel.user.response.UserDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the JSON answers of the home and member requests into their response objects. Each
 * parse method gives a list holding the one response object, or null when the answer is empty
 * or not JSON of that shape (ApiResponseHandler then marks the result as failed).
 */
public class ApiRepository<S> {

    /**
     * One Gson for every instance and call; a Gson instance can be shared across threads, so no
     * per-call instance is needed.
     */
    private static final Gson GSON = new Gson();

    /**
     * Returns a raw List so each public parser can hand back an untyped list. A caller therefore
     * sees either null or a list of exactly one element, never an empty list.
     */
    private static <T> List parseOne(String json, Class<T> type) {
        T item = fromJson(json, type);
        if (item == null) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        list.add(item);
        return list;
    }

    /**
     * Both a null string and a whitespace-only one such as "   " (trimmed length 0) return null
     * before Gson is reached.
     */
    private static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // Gson also returns null for the JSON literal null, which parseOne then treats like a
            // failed parse.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // The exception is printed and swallowed, so a malformed answer and a blank one give
            // the same null result to every caller.
            e.printStackTrace();
            return null;
        }
    }

    /** The cached banner answer as one object; an unreadable cache gives an empty response. */
    public BannerDataResponse parseBannerResponse(String json) {
        BannerDataResponse response = fromJson(json, BannerDataResponse.class);
        // With this fallback this method never returns null, whereas parseBannerData on the same
        // input gives null.
        return response == null ? new BannerDataResponse() : response;
    }

    public List parseHomePageMsg(String json) {
        return parseOne(json, HomePageResponse.class);
    }

    public List parseHomePageMsgNews(String json) {
        return parseOne(json, HomeNews.class);
    }

    public List parseBookTypeList(String json) {
        return parseOne(json, BookTypeResponse.class);
    }

    public List parseSchedule(String json) {
        return parseOne(json, ScheduleResponse.class);
    }

    public List parseBookListByTypeId(String json) {
        return parseOne(json, BookListByTypeIdResponse.class);
    }

    public List parseTeacherList(String json) {
        return parseOne(json, TeacherListResponse.class);
    }

    public List parseTeacherDetail(String json) {
        return parseOne(json, TeacherDetailResponse.class);
    }

    public List parseUserData(String json) {
        return parseOne(json, UserDataResponse.class);
    }

    public List parseSignIn(String json) {
        return parseOne(json, SignInResponse.class);
    }

    public List parseIsSignIn(String json) {
        return parseOne(json, IsSignInResponse.class);
    }

    public List parseGradeInfo(String json) {
        return parseOne(json, GradeInfoResponse.class);
    }

    public List parseStudyInfo(String json) {
        return parseOne(json, StudyInfoResponse.class);
    }

    public List parseUserCostInfo(String json) {
        return parseOne(json, UserCostInfoResponse.class);
    }

    public List parseUpdateUserInfo(String json) {
        return parseOne(json, UpdateUserInfoResponse.class);
    }

    public List parseUploadFeedback(String json) {
        return parseOne(json, FeedBackResponse.class);
    }

    public List parseUploadFileServerUrl(String json) {
        return parseOne(json, GetUploadFileServerUrlResponse.class);
    }

    /**
     * Same target class as parseBannerResponse but the list-or-null shape, so a failed read
     * reaches the caller as null rather than as an empty object.
     */
    public List parseBannerData(String json) {
        return parseOne(json, BannerDataResponse.class);
    }

    public List parsePermission(String json) {
        return parseOne(json, GetPermissionResponse.class);
    }
}
