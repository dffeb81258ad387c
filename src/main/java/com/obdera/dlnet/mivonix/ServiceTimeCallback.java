/*
 * Handles the server-time response. When "success" is true and "result" is not empty, it stores
 * the server time in SERVICE_TIME and the local receipt time in SERVICE_TIME_POINT. MivonixRequest
 * uses the pair to send the server time and to judge whether it is older than 23 hours.
 */
package com.obdera.dlnet.mivonix;

import android.text.TextUtils;

import lib.core.framework.module.CorePreferences;
import lib.core.net.http.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceTimeCallback implements RequestCallback {

    final ServiceTimeRequester requester;

    ServiceTimeCallback(ServiceTimeRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isSuccess = jsonObject.optBoolean("success");
            if (isSuccess) {
                String result = jsonObject.optString("result");
                if (!TextUtils.isEmpty(result)) {
                    CorePreferences.getInstance().putString("SERVICE_TIME", result);
                    // This local timestamp is what encryptParams subtracts from the current time;
                    // if it were missing, its default "0" would make every stored time count as
                    // stale.
                    CorePreferences.getInstance().putString("SERVICE_TIME_POINT", String.valueOf(System.currentTimeMillis()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
