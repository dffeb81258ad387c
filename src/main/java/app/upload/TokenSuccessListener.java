/*
 * Handles the token reply for TokenRequester. When the code is "1", it decodes paramValue with
 * RequestEncoder and reads token, longtime and timeout from the decoded JSON. It then writes them
 * to SettingsStore.
 */
package app.upload;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.crypto.RequestEncoder;
import com.obdera.framework.session.SettingsStore;

final class TokenSuccessListener implements Response.Listener<String> {


    @Override
    public void onResponse(String jsonstr) {
        // A null body, another code, a missing field or any exception means writeTokenData is not
        // called. Exceptions are only printed.
        if (jsonstr != null) {
            try {
                JSONObject result = new JSONObject(jsonstr);
                String code = result.getString("code");
                String paramValue = "";
                if ("1".equals(code)) {
                    paramValue = result.getString("paramValue");
                    paramValue = RequestEncoder.decodeRequestData(paramValue);
                    JSONObject tokenResult = new JSONObject(paramValue);
                    String token = tokenResult.getString("token");
                    String longtime = tokenResult.getString("longtime");
                    String timeout = tokenResult.getString("timeout");
                    SettingsStore.getInstance().writeTokenData(token, longtime, timeout);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
