package app.core.module.net.request;

import com.obdera.framework.net.callback.ResultCallback;

import common.core.module.user.request.RequestManager;

/**
 * Fetches the file server's upload parameters for the search by picture; the answer reaches the
 * callback as one GetUploadFileServerUrlResponse.
 */
public final class RequestClient {

    private static final RequestClient INSTANCE = new RequestClient();

    private RequestClient() {
    }

    public static RequestClient getInstance() {
        return INSTANCE;
    }

    public void getUploadServerUrl(ResultCallback callback) {
        RequestManager.getInstance().fetchUploadToken(callback);
    }
}
