package common.core.module.user.request;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.GetUploadFileServerUrlResponse;
import com.obdera.talvivel.user.response.GradeInfoResponse;
import com.obdera.talvivel.user.response.UpdateUserInfoResponse;
import com.obdera.talvivel.user.response.UserCostInfoResponse;

import lib.core.module.user.constant.UserUrlConstants;
import lib.core.net.http.request.ApiCall;

/**
 * The member requests of the personal screens: the upload token of the file server, profile
 * field changes, the account's cost records and the user's grade. Each answer reaches the
 * callback as the one item of the DataResult.
 */
public final class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void fetchUploadToken(ResultCallback callback) {
        ApiCall.get(UserUrlConstants.HOST_KEY, UserUrlConstants.GET_UPLOADFILE_SERVERURL,
                GetUploadFileServerUrlResponse.class).signed().enqueue(callback);
    }

    /** Changes one profile field; type names it (iconUrl, nickName or personalInfo). */
    public void updateUserField(String iconUrl, String nickName, String personalInfo, String uid,
                                String type, ResultCallback callback) {
        ApiCall.post(UserUrlConstants.HOST_KEY, UserUrlConstants.UPDATE_USER_INFO, UpdateUserInfoResponse.class)
                .param("userID", uid)
                .param("iconUrl", iconUrl)
                .param("nickName", nickName)
                .param("personalInfo", personalInfo)
                .param("type", type)
                .signed(uid, type)
                .enqueue(callback);
    }

    public void fetchAccountDetail(String uid, ResultCallback callback) {
        ApiCall.get(UserUrlConstants.HOST_KEY, UserUrlConstants.GET_USERCOST_INFO, UserCostInfoResponse.class)
                .param("userID", uid).signed(uid).enqueue(callback);
    }

    public void fetchLevel(String uid, ResultCallback callback) {
        ApiCall.get(UserUrlConstants.HOST_KEY, UserUrlConstants.GET_GRADE_INFO, GradeInfoResponse.class)
                .param("userID", uid).signed(uid).enqueue(callback);
    }
}
