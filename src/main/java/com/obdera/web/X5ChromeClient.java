/*
 * Chrome client that shows JavaScript alerts as native dialogs on the hosting activity.
 */
package com.obdera.web;

import android.app.Activity;
import android.app.AlertDialog;

import com.obdera.web.client.BaseChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

class X5ChromeClient extends BaseChromeClient {
    final X5JSWebActivity activity;

    X5ChromeClient(X5JSWebActivity x5JSWebActivity, Activity hostActivity) {
        super(hostActivity);
        this.activity = x5JSWebActivity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // If the context is null or the activity is finishing or destroyed, the alert is confirmed
        // at once, so the script does not wait and no dialog is attached to a dead window.
        if (X5JSWebActivity.activityIsDestroyToReturn(view.getContext())) {
            result.confirm();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new JsConfirmListener(this, result));
        // Not cancelable, so the OK button is the only way to answer the alert; returning true
        // tells the web view the alert was handled.
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }
}
