/*
 * Gives page script in the bind-phone web view a success callback, which shows a toast and then
 * finishes the activity.
 */
package com.obdera.talvivel.login.ui;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class BindPhoneJsBridge extends JsBridge {

    final LoginBindPhoneActivity activity;

    BindPhoneJsBridge(LoginBindPhoneActivity activity, X5WebView web) {
        super(web);
        this.activity = activity;
    }

    @JavascriptInterface
    public void bindMobilePhoneSucess() {
        Toast.makeText(activity, "恭喜，绑定成功!", Toast.LENGTH_LONG).show();
        if ("phone".equals(activity.from)) {
            activity.runOnUiThread(new BindPhoneUiRunnable(this));
        } else if ("plate".equals(activity.from)) {
            LoginBindPhoneActivity.handler.sendEmptyMessage(10000);
        }
        activity.finish();
    }
}
