package app.core.common.net.request;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.user.response.FeedBackResponse;

import lib.core.module.user.constant.UserUrlConstants;
import lib.core.net.http.request.ApiCall;

/**
 * Sends the settings screen's feedback (text and contact phone) for the signed-in user to the
 * member API; the answer reaches the callback as one FeedBackResponse.
 */
public final class SettingPresenter {

    static final String UPLOAD_FEEDBACK = "/mapi/member/uploadFeedback";

    private static final SettingPresenter INSTANCE = new SettingPresenter();

    private SettingPresenter() {
    }

    public static SettingPresenter getInstance() {
        return INSTANCE;
    }

    public void submitFeedback(String content, String phone, ResultCallback callback) {
        String uid = PageExtra.getUid();
        ApiCall.post(UserUrlConstants.HOST_KEY, UPLOAD_FEEDBACK, FeedBackResponse.class)
                .param("userID", uid)
                .param("content", content)
                .param("phone", phone)
                .signed(uid)
                .enqueue(callback);
    }
}
