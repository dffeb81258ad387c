/*
 * Success callback for the typed postRaw. It checks the success flag of a one-level envelope,
 * parses its result directly into owner.responseType, emits either that object or an ApiException,
 * and then completes.
 */
package app.mivonix.request;

import app.common.net.http.callback.SuccessCallback;
import app.common.util.json.JsonHelper;
import com.obdera.framework.log.Logger;
import io.reactivex.ObservableEmitter;

import org.json.JSONObject;

class TypedRawSuccess implements SuccessCallback {
    final TypedRawSubscribe owner;
    final ObservableEmitter emitter;

    TypedRawSuccess(TypedRawSubscribe owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String data) {
        if (emitter.isDisposed()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            Logger.debug(BaseMivonixClient.TAG,"postRaw_success:"+owner.params.getUrl()+"~"+data);
            if (jsonObject.optBoolean("success")) {
                // optString gives the JSON text of an object-valued result and an empty string
                // when result is absent.
                String result = jsonObject.optString("result");
                Logger.debug(BaseMivonixClient.TAG,"postRaw_success_result:"+owner.params.getUrl()+"~"+result);
                Object finalData = JsonHelper.getInstance().fromJson(owner.responseType, result);
                // A null parse result becomes code -1005 with a parse-failure message instead of a
                // null onNext.
                if (finalData == null) {
                    emitter.onError(new ApiException("解析失败,服务端数据返回异常", -1005));
                } else {
                    emitter.onNext(finalData);
                }
            } else {
                // For {"success":false,"errorMsg":"bad","errorCode":7} this emits
                // ApiException("bad", 7); missing keys give an empty message and 0.
                ApiException t = new ApiException(jsonObject.optString("errorMsg"), jsonObject.optInt("errorCode"));
                emitter.onError(t);
            }
        } catch (Exception t) {
            t.printStackTrace();
            emitter.onError(t);
        }
        emitter.onComplete();
    }
}
