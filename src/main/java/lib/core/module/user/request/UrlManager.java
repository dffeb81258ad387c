package lib.core.module.user.request;

import com.obdera.talvivel.app.entity.PageExtra;

import lib.core.module.user.constant.UserUrlConstants;
import lib.core.net.http.request.ApiCall;

/**
 * Makes the signed URLs of member web pages: host + path with the user id and the signed common
 * parameters in the query.
 */
public final class UrlManager {

    private static final UrlManager INSTANCE = new UrlManager();

    private UrlManager() {
    }

    public static UrlManager getInstance() {
        return INSTANCE;
    }

    public String getSignedUrl(String path) {
        String uid = PageExtra.getUid();
        return ApiCall.get(UserUrlConstants.HOST_KEY, path, Object.class)
                .param("userID", uid)
                .signed(uid)
                .url();
    }
}
