/*
 * Handles the public-key response: when "success" is true and "result" is not empty, it stores the
 * key under public_key_sp for MivonixRequest to use. Malformed JSON is printed and ignored.
 */
package com.obdera.dlnet.mivonix;

import android.text.TextUtils;

import lib.core.framework.module.CorePreferences;
import lib.core.net.http.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PublicKeyCallback implements RequestCallback {

    final PublicKeyRequester requester;

    PublicKeyCallback(PublicKeyRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optBoolean returns false when "success" is missing, so such responses store nothing.
            boolean isSuccess = jsonObject.optBoolean("success");
            if (isSuccess) {
                String result = jsonObject.optString("result");
                if (!TextUtils.isEmpty(result)) {
                    CorePreferences.getInstance().putString("public_key_sp", result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
