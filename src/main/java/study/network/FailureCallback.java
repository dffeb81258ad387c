/*
 * Turns a transport failure into an ApiException with a fixed message and code -1004. It logs the
 * entry's path, then ends the emitter with that error unless the subscriber has already disposed.
 */
package study.network;

import app.mivonix.request.ApiException;
import com.obdera.framework.log.Logger;
import app.base.net.request.listener.FailureListener;
import io.reactivex.ObservableEmitter;

class FailureCallback implements FailureListener {
  final RequestSubscribe subscribe;
  final ObservableEmitter emitter;

  FailureCallback(RequestSubscribe subscribe, ObservableEmitter emitter) {
    this.subscribe = subscribe;
    this.emitter = emitter;
  }

  @Override public void onFailure() {
    Logger.error(BaseRequestFactory.TAG,
        "onFailure" + subscribe.entry.getPath());
    if (!emitter.isDisposed()) {
      emitter.onError(new ApiException("接口调用错误", -1004));
      // As in ErrorCallback, this onComplete has no effect after the emitter has taken onError.
      emitter.onComplete();
    }
  }
}
