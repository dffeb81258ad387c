/*
 * Handles the response to a user info update. It reaches the screen through the
 * PersonalModifyClickListener it holds, via listener.activity. If the screen is still alive, it
 * posts 200 to the screen's handler for code 1 and 300 for any other code.
 */
package com.obdera.talvivel.user.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.UpdateUserInfoResponse;

class UpdateUserInfoCallback implements ResultCallback {

    final PersonalModifyClickListener listener;

    UpdateUserInfoCallback(PersonalModifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void buildDataCallBack(DataResult tResult) {
        if (tResult.getDataList() != null) {
            UpdateUserInfoResponse response = (UpdateUserInfoResponse) tResult.getDataList().get(0);
            // Both the response and its data must be non-null before the code is checked, so a
            // failure response without data sends no message at all.
            if (response != null && response.getData() != null) {
                if (listener.activity.activity == null) {
                    return;
                }

                // isDestroyed() exists only from API 17, so older devices can check only
                // isFinishing().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (listener.activity.isFinishing() || listener.activity.isDestroyed()) {
                        return;
                    }
                } else {
                    if (listener.activity.isFinishing()) {
                        return;
                    }
                }

                if (response.getCode() == 1) {
                    Message msg = listener.activity.handler.obtainMessage();
                    msg.what = 200;
                    listener.activity.handler.sendMessage(msg);
                } else {
                    Message msg = listener.activity.handler.obtainMessage();
                    msg.what = 300;
                    listener.activity.handler.sendMessage(msg);
                }
            }
        }
    }
}
