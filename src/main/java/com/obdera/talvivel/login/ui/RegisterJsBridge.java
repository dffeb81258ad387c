/*
 * Exposes registerFinished to the registration page's JavaScript so a finished sign-up can hand
 * its account data back to RegisterActivity.
 */
package com.obdera.talvivel.login.ui;

import android.webkit.JavascriptInterface;

import com.obdera.framework.crypto.RequestEncoder;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterJsBridge extends JsBridge {

    final RegisterActivity activity;

    RegisterJsBridge(RegisterActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    /**
     * Parses the page's JSON and acts only on code "0". That case fills the activity's userName,
     * sessionKey, mobilePhone and uid, and passes pwd and mobile through
     * RequestEncoder.decodeRequestData first. It then sends empty message 101, the code
     * RegisterMessageHandler reacts to, and stores the uid in PageExtra. Malformed JSON is only
     * printed.
     */
    @JavascriptInterface
    public void registerFinished(String jsonStr) {
        Logger.log("login_tag", RegisterActivity.TAG + "registerFinished");
        try {
            JSONObject json = new JSONObject(jsonStr);
            if ("0".equals(json.optString("code"))) {
                activity.userName = json.optString("userName");
                activity.sessionKey = RequestEncoder.decodeRequestData(json.optString("pwd"));
                activity.mobilePhone = RequestEncoder.decodeRequestData(json.optString("mobile"));
                activity.uid = json.optString("ssouid");
                activity.handler.sendEmptyMessage(101);
                PageExtra.setUid(activity.uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
