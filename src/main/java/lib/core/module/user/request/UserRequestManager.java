package lib.core.module.user.request;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.GetPermissionResponse;
import com.obdera.talvivel.user.response.IsSignInResponse;
import com.obdera.talvivel.user.response.SignInResponse;
import com.obdera.talvivel.user.response.UpdateUserInfoResponse;
import com.obdera.talvivel.user.response.UserDataResponse;

import lib.core.module.user.constant.UserUrlConstants;
import lib.core.net.http.request.ApiCall;

/**
 * The member requests of the "me" page: profile data, sign-in state, signing in, the VIP
 * permission and profile changes. Each answer reaches the callback as the one item of the
 * DataResult, read into its response class.
 */
public final class UserRequestManager {

    private static final UserRequestManager INSTANCE = new UserRequestManager();

    private UserRequestManager() {
    }

    public static UserRequestManager getInstance() {
        return INSTANCE;
    }

    ApiCall<UserDataResponse> userDataCall(String uid) {
        return ApiCall.get(UserUrlConstants.HOST_KEY, UserUrlConstants.GET_USER_DATA, UserDataResponse.class)
                .param("userID", uid).signed(uid);
    }

    public void getUserData(String uid, ResultCallback callback) {
        userDataCall(uid).enqueue(callback);
    }

    public void checkSignIn(String uid, ResultCallback callback) {
        ApiCall.get(UserUrlConstants.HOST_KEY, UserUrlConstants.GET_IS_SIGNIN, IsSignInResponse.class)
                .param("userID", uid).signed(uid).enqueue(callback);
    }

    public void signIn(String uid, ResultCallback callback) {
        ApiCall.post(UserUrlConstants.HOST_KEY, UserUrlConstants.SIGN_IN, SignInResponse.class)
                .param("userID", uid).signed(uid).enqueue(callback);
    }

    public void getVipPermission(String uid, ResultCallback callback) {
        ApiCall.get(UserUrlConstants.HOST_KEY, UserUrlConstants.GET_PERMISSION, GetPermissionResponse.class)
                .param("userID", uid).signed(uid).enqueue(callback);
    }

    /**
     * Changes one profile field: type names it (iconUrl, nickName or personalInfo) and the
     * matching argument holds the new value; the others are empty.
     */
    public void updateUserInfo(String iconUrl, String nickName, String personalInfo, String uid,
                               String type, ResultCallback callback) {
        updateCall(iconUrl, nickName, personalInfo, uid, type).enqueue(callback);
    }

    static ApiCall<UpdateUserInfoResponse> updateCall(String iconUrl, String nickName, String personalInfo,
                                                      String uid, String type) {
        return ApiCall.post(UserUrlConstants.HOST_KEY, UserUrlConstants.UPDATE_USER_INFO, UpdateUserInfoResponse.class)
                .param("userID", uid)
                .param("iconUrl", iconUrl)
                .param("nickName", nickName)
                .param("personalInfo", personalInfo)
                .param("type", type)
                .signed(uid, type);
    }
}
