/*
 * Handler that closes RegisterActivity through finishActivity when it receives message code 101;
 * any other message code is ignored.
 */
package com.obdera.talvivel.login.ui;

import android.os.Handler;
import android.os.Message;

class RegisterMessageHandler extends Handler {

    final RegisterActivity activity;

    RegisterMessageHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            activity.finishActivity();
        }
    }
}
