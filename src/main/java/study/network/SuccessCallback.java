/*
 * Handles a successful transport response for RequestSubscribe. It parses the body as a JSON
 * object and checks its success flag. When the flag is true, it parses the result string into the
 * requested class and emits that object. Otherwise it emits an ApiException built from errorMsg
 * and errorCode, and it always finishes with onComplete.
 */
package study.network;

import app.mivonix.request.ApiException;
import app.base.utils.json.JsonParser;
import com.obdera.framework.log.Logger;
import app.base.net.request.listener.SuccessListener;
import io.reactivex.ObservableEmitter;

import org.json.JSONObject;

class SuccessCallback implements SuccessListener {
  final RequestSubscribe subscribe;
  final ObservableEmitter emitter;

  SuccessCallback(RequestSubscribe subscribe, ObservableEmitter emitter) {
    this.subscribe = subscribe;
    this.emitter = emitter;
  }

  @Override public void onSuccess(String result) {
    // Once the subscriber has disposed, nothing is parsed, logged or emitted.
    if (emitter.isDisposed()) {
      return;
    }
    try {
      JSONObject jo = new JSONObject(result);
      Logger.debug(BaseRequestFactory.TAG,
          "postRaw_success:" + subscribe.entry.getPath() + "~" + result);
      if (jo.optBoolean("success")) {
        String jsonData = jo.optString("result");
        Logger.debug(BaseRequestFactory.TAG, "postRaw_success_result:"
            + subscribe.entry.getPath() + "~" + jsonData);
        Object o = JsonParser.getInstance().parse(subscribe.type, jsonData);
        // A null parse result becomes an ApiException with code -1005 instead of onNext, since
        // RxJava 2 rejects null items.
        if (o == null) {
          emitter.onError(
              new ApiException("解析失败,服务端数据返回异常", -1005));
        } else {
          emitter.onNext(o);
        }
      } else {
        // optInt yields 0 when errorCode is absent or not a number, so the exception code is 0 in
        // that case.
        ApiException e = new ApiException(jo.optString("errorMsg"), jo.optInt("errorCode"));

        emitter.onError(e);
      }
    } catch (Exception e) {
      e.printStackTrace();
      emitter.onError(e);
    }
    // Always reached. After any onError it has no effect, so only the success path completes after
    // its single item.
    emitter.onComplete();
  }
}
