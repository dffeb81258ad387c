/*
 * Gives the device-reset web page a JavaScript callback, clearDeviceSucess, which shows a toast
 * saying the device was released and the user should log in again, then finishes
 * LoginResetDeviceActivity.
 */
package com.obdera.talvivel.login.ui;

import android.webkit.JavascriptInterface;

import app.common.ui.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class ResetDeviceJsBridge extends JsBridge {

    final LoginResetDeviceActivity activity;

    ResetDeviceJsBridge(LoginResetDeviceActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void clearDeviceSucess() {
        ToastUtils.showToast(activity, "解除设备成功，请重新登录");
        activity.finish();
    }
}
