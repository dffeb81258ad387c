/*
 * Turns a server error reported by the request library into an ApiException that carries the
 * reported message and code. It logs the entry's path, then ends the emitter with that error
 * unless the subscriber has already disposed.
 */
package study.network;

import app.mivonix.request.ApiException;
import com.obdera.framework.log.Logger;
import app.base.net.request.listener.ErrorListener;
import io.reactivex.ObservableEmitter;

class ErrorCallback implements ErrorListener {
  final RequestSubscribe subscribe;
  final ObservableEmitter emitter;

  ErrorCallback(RequestSubscribe subscribe, ObservableEmitter emitter) {
    this.subscribe = subscribe;
    this.emitter = emitter;
  }

  @Override public void onError(int errorCode, String msg) {
    Logger.error(BaseRequestFactory.TAG,
        "onError" + subscribe.entry.getPath());
    if (!emitter.isDisposed()) {
      emitter.onError(new ApiException(msg, errorCode));
      // The create emitter disposes itself on onError, so this onComplete has no effect after an
      // error.
      emitter.onComplete();
    }
  }
}
