package app.net.request;

import com.obdera.framework.net.callback.ResultCallback;

import common.core.module.user.request.RequestManager;

/**
 * Fetches the file server's upload parameters for the answer-picture upload; the answer reaches
 * the callback as one GetUploadFileServerUrlResponse.
 */
public final class NetRequestManager {

    private static final NetRequestManager INSTANCE = new NetRequestManager();

    private NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public void execute(ResultCallback callback) {
        RequestManager.getInstance().fetchUploadToken(callback);
    }
}
