/*
 * Handles the token reply. When code is "1", it decrypts paramValue with RequestEncoder, reads
 * token, longtime and timeout from the decrypted JSON and stores them with
 * SettingsStore.writeTokenData; any other code changes nothing.
 */
package com.obdera.framework.session;

import com.obdera.framework.crypto.RequestEncoder;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class TokenResponseListener implements Response.Listener<String> {

  @Override
  public void onResponse(String s) {
    if (null != s) {
      try {
        JSONObject tokenJsonObject = new JSONObject(s);
        String code = tokenJsonObject.optString("code");
        if ("1".equals(code)) {
          String param = tokenJsonObject.optString("paramValue");
          // A failed decode returns an empty string, which makes the JSONObject constructor throw,
          // so nothing is stored.
          String decodedParam = RequestEncoder.decodeRequestData(param);
          JSONObject decodedJsonObject = new JSONObject(decodedParam);
          // optString gives an empty string for a missing key, so a partial reply overwrites the
          // stored values with empty strings.
          String token = decodedJsonObject.optString("token");
          String longtime = decodedJsonObject.optString("longtime");
          String timeout = decodedJsonObject.optString("timeout");
          SettingsStore.getInstance().writeTokenData(token, longtime,
                  timeout);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
}
