/*
 * Emits the raw response body as is, followed by completion, with no JSON parsing or success-flag
 * check; a disposed subscriber gets neither signal.
 */
package app.mivonix.request;

import app.common.net.http.callback.SuccessCallback;
import io.reactivex.ObservableEmitter;

class StringRawSuccess implements SuccessCallback {
    final StringRawSubscribe owner;
    final ObservableEmitter emitter;

    StringRawSuccess(StringRawSubscribe owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String data) {
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onNext(data);
        emitter.onComplete();
    }
}
