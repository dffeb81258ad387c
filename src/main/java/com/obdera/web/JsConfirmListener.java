/*
 * OK-button handler for JavaScript alert dialogs; confirming the JsResult answers the pending
 * alert call so the page script can continue.
 */
package com.obdera.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final X5ChromeClient chromeClient;
    final JsResult result;

    JsConfirmListener(X5ChromeClient x5ChromeClient, JsResult result) {
        this.chromeClient = x5ChromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
