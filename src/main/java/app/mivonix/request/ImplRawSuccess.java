/*
 * Success callback for postRawImpl that unwraps a two-level envelope and emits the inner result
 * parsed into the requested type. The outer object must have success true. Its result object must
 * have a code equal to HomeConstants.TYPE_COURSE and a non-empty result string, which JsonHelper
 * converts. Every other shape becomes an ApiException on the emitter.
 */
package app.mivonix.request;

import android.text.TextUtils;

import app.constant.HomeConstants;
import app.common.net.http.callback.SuccessCallback;
import app.common.util.json.JsonHelper;
import com.obdera.framework.log.Logger;
import io.reactivex.ObservableEmitter;

import org.json.JSONObject;

class ImplRawSuccess implements SuccessCallback {
    final ImplRawSubscribe owner;
    final ObservableEmitter emitter;

    ImplRawSuccess(ImplRawSubscribe owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String data) {
        // A disposed subscriber gets nothing, not even onComplete.
        if (emitter.isDisposed()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            Logger.debug(BaseMivonixClient.TAG,"postRaw_success:"+owner.params.getUrl()+"~"+data);
            if (jsonObject.optBoolean("success")) {
                JSONObject resultObject = jsonObject.optJSONObject("result");
                // A result that is missing or is not an object is reported as no data with
                // HomeConstants.ERROR_NONE; this return skips the onComplete below.
                if(resultObject == null){
                    ApiException t = new ApiException("没有找到数据，稍后再试试吧～", HomeConstants.ERROR_NONE);
                    emitter.onError(t);
                    return;
                }
                String typeStr = resultObject.optString("code");
                if(HomeConstants.TYPE_COURSE.equals(typeStr)){
                    String result = resultObject.optString("result");
                    if(TextUtils.isEmpty(result)){
                        ApiException t = new ApiException("没有找到数据，稍后再试试吧～", HomeConstants.ERROR_NONE);
                        emitter.onError(t);
                        return;
                    }
                    Object finalData = JsonHelper.getInstance().fromJson(owner.responseType, result);
                    emitter.onNext(finalData);
                }else{
                    // optInt turns a numeric code string into its int, so code "12" with msg "x"
                    // gives ApiException("x", 12); a non-numeric code gives 0.
                    ApiException t = new ApiException(resultObject.optString("msg"), resultObject.optInt("code"));
                    emitter.onError(t);
                }
            } else {
                // On outer failure, {"success":false,"errorMsg":"bad","errorCode":7} yields
                // ApiException("bad", 7).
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
