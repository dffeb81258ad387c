/*
 * Turns a raw server response into a list of parsed items by choosing an ApiRepository parser from
 * the inherited action. It then marks the DataResult as successful only when that list is
 * non-empty. Homepage news responses are also written to HomeCacheStore under a key taken from the
 * result's extras. The action must be set to an ApiAction before parse runs.
 */
package app.net.request2;

import app.cache.HomeCacheStore;
import user.api.action.ApiAction;

import com.obdera.framework.net.parser.base.ResponseParser;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.log.Logger;

import java.util.List;

/**
 * Parses server responses according to the request's action.
 */
public class ApiResponseHandler<S> extends ResponseParser<S> {


    /**
     * One parser serves every call on this handler; its type is raw, so its results are returned
     * unchecked as List<S>.
     */
    ApiRepository repository = new ApiRepository<S>();

    /**
     * Reads the cache key from the result's extras and stores the raw response text under it. A
     * missing or empty key skips saving, and any exception, such as a ClassCastException from a
     * non-String extra, is printed and swallowed so parsing still goes on.
     */
    private void logResponse(DataResult response, String responseStr) {
        try {

            String cacheKey = (String) response.getExtras().get("");

            if (cacheKey != null && cacheKey.length() != 0) {

                HomeCacheStore.saveCache(cacheKey, "" + responseStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public List<S> parse(final DataResult<S> response, String responseStr) {

        Logger.log("" + responseStr);

        List list = null;
        // A response without the expected prefix is rerouted to NET_ERROR, which has no case
        // below, so the list stays null and the result is marked unsuccessful.
        if (!responseStr.startsWith("")) {
            action = ApiAction.NET_ERROR;
        }

        // A null action throws NullPointerException here. GET_LEARNING_RECORDS_URL,
        // GET_FACE_TEACHING_URL and NET_ERROR match no case and leave list null.
        switch ((ApiAction) action) {

            case GET_HOMEPAGE_MSG:
                list = repository.parseHomePageMsg(responseStr);

                break;

            case GET_HOMEPAGE_MSG_NEWS:

                // Caching runs before parsing, so the raw text is saved even when parsing yields
                // nothing.
                logResponse(response, responseStr);//add cache

                list = repository.parseHomePageMsgNews(responseStr);

                break;

            case GET_BOOKTYPE_LIST:

                list = repository.parseBookTypeList(responseStr);

                break;

            case GET_SCHEDULE_URL:
                list = repository.parseSchedule(responseStr);
                break;
            case GET_BOOKLIST_BYTYPEID:
                list = repository.parseBookListByTypeId(responseStr);
                break;
            case GET_TEACHER_LIST:
                list = repository.parseTeacherList(responseStr);
                break;
            case GET_TEACHER_DETAIL:
                list = repository.parseTeacherDetail(responseStr);
                break;
            case GET_USER_DATA:
                list = repository.parseUserData(responseStr);
                break;
            case SIGN_IN:
                list = repository.parseSignIn(responseStr);
                break;
            case GET_IS_SIGNIN:
                list = repository.parseIsSignIn(responseStr);
                break;
            case GET_GRADE_INFO:
                list = repository.parseGradeInfo(responseStr);
                break;
            case GET_STUDY_INFO:
                list = repository.parseStudyInfo(responseStr);
                break;
            case GET_USERCOST_INFO:
                list = repository.parseUserCostInfo(responseStr);
                break;
            case UPDATE_USER_INFO:
                list = repository.parseUpdateUserInfo(responseStr);
                break;
            case UPLOAD_FEEDBACK:
                list = repository.parseUploadFeedback(responseStr);
                break;

            case GET_UPLOADFILE_SERVERURL:
                list = repository.parseUploadFileServerUrl(responseStr);
                break;

            case GET_BANNER_DATA:
                list = repository.parseBannerData(responseStr);
                break;
            case GET_PERMISSION:
                list = repository.parsePermission(responseStr);
                break;

        }

        // Null and empty lists both count as failure; for example, an empty list sets success to
        // false and is still returned.
        if (list != null && list.size() > 0) {
            response.setSuccess(true);
            Logger.log("" + action.getDescription()
                    + "" + ((ApiAction) action).name() + "");
        } else {
            response.setSuccess(false);
            Logger.log("" + action.getDescription()
                    + "" + ((ApiAction) action).name() + "");
        }

        // This is null when the action matched no case.
        return list;
    }

}
