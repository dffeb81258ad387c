/*
 * Failure callback for postRawImpl requests, called with no details. It logs the url and, if the
 * stream is still live, signals the generic interface error with HomeConstants.TOKEN_EXPIRED_CODE,
 * unlike the -1004 used by the postRaw failure callbacks.
 */
package app.mivonix.request;

import app.constant.HomeConstants;
import app.common.net.http.callback.FailureCallback;
import com.obdera.framework.log.Logger;
import io.reactivex.ObservableEmitter;

class ImplRawFailure implements FailureCallback {
    final ImplRawSubscribe owner;
    final ObservableEmitter emitter;

    ImplRawFailure(ImplRawSubscribe owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onFailure() {
        Logger.error(BaseMivonixClient.TAG, "onFailure"+owner.params.getUrl());
        if (!emitter.isDisposed()) {
            emitter.onError(new ApiException("接口调用错误", HomeConstants.TOKEN_EXPIRED_CODE));
            emitter.onComplete();
        }
    }
}
