/*
 * Handles the token response. Only code "1" counts as success, in which case paramValue is decoded
 * with RequestEncoder and parsed as JSON, and its token, longtime and timeout strings are saved in
 * CorePreferences. Any other code, parse failure or stream error is reported to
 * TokenApi.onTokenError. An empty response is dropped with no callback at all.
 */
package com.obdera.dlnet;

import android.text.TextUtils;

import io.reactivex.Observer;

import com.obdera.framework.crypto.RequestEncoder;
import lib.core.framework.module.CorePreferences;
import com.obdera.framework.log.Logger;

import org.json.JSONObject;

class TokenObserver implements Observer<String> {

    final TokenApi tokenApi;

    TokenObserver(TokenApi tokenApi) {

        this.tokenApi = tokenApi;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onNext(String response) {
        Logger.debug("UserTokenApi", "onNext: response=" + response);
        // Null or empty text ends here, and neither onTokenSuccess nor onTokenError is called.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns "" when the key is absent, so a missing code is reported as
            // "code=".
            final String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                String paramValue = RequestEncoder.decodeRequestData(jsonObject.optString("paramValue"));
                JSONObject value = new JSONObject(paramValue);
                String token = value.optString("token");
                String longTime = value.optString("longtime");
                String timeOut = value.optString("timeout");
                // optString gives "" for missing keys, so saveToken may receive empty strings
                // rather than null.
                CorePreferences.getInstance().saveToken(token,longTime,timeOut);
                tokenApi.onTokenSuccess(response);
            } else {
                tokenApi.onTokenError(new Exception("getToken failed, code=" + code));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a paramValue that does not decode to JSON, is reported
            // through the same error callback as a failed code.
            tokenApi.onTokenError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        tokenApi.onTokenError(e);
    }

    @Override
    public void onComplete() {
    }
}
