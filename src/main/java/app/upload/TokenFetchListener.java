/*
 * Success callback for TokenFetcher.fetchToken. When the reply's code is "1", it decodes
 * paramValue with RequestEncoder and reads token, longtime and timeout from the decoded JSON. It
 * stores those three in SettingsStore and then calls the fetcher's onTokenFetched.
 */
package app.upload;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.crypto.RequestEncoder;
import com.obdera.framework.session.SettingsStore;

class TokenFetchListener implements Response.Listener<String> {

    final TokenFetcher fetcher;

    TokenFetchListener(TokenFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onResponse(String jsonstr) {
        // A null body is ignored.
        if (jsonstr != null) {
            try {
                JSONObject result = new JSONObject(jsonstr);
                String code = result.getString("code");
                String paramValue = "";
                // Any other code, a missing field or a decode error skips both the store and the
                // callback. Exceptions are only printed.
                if ("1".equals(code)) {
                    paramValue = result.getString("paramValue");
                    paramValue = RequestEncoder.decodeRequestData(paramValue);
                    JSONObject tokenResult = new JSONObject(paramValue);
                    String token = tokenResult.getString("token");
                    String longtime = tokenResult.getString("longtime");
                    String timeout = tokenResult.getString("timeout");
                    // The token is stored before the callback runs, so onTokenFetched can already
                    // read the new value.
                    SettingsStore.getInstance().writeTokenData(token, longtime, timeout);
                    fetcher.onTokenFetched();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
