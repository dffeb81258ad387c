/*
 * Base QQ SDK listener that passes only non-empty JSON results to a subclass. onComplete drops
 * null responses and empty JSON objects after logging them. Otherwise it hands the object to
 * handleJson. Errors and cancels are ignored unless a subclass overrides them.
 */
package app.share;

import com.obdera.framework.log.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 将QQ回调结果按JSONObject处理的监听类
 */
public abstract class QqJsonListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            Logger.v("QQ", "onComplete 返回为空");
            return;
        }
        // The cast throws ClassCastException if the SDK delivers anything other than a JSONObject.
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse != null && jsonResponse.length() == 0) {
            Logger.v("QQ", "onComplete 返回为空");
            return;
        }
        handleJson(jsonResponse);
    }

    protected abstract void handleJson(JSONObject json);

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {
    }
}
