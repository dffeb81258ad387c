/*
 * Receives the user info update response for PersonalSetActivity and posts 700 to the activity's
 * handler on code 1 or 800 otherwise, after which PersonalSetHandler shows and saves the new
 * avatar or reports failure. Nothing is posted when the list or response is null, the activity's
 * activity field is null, or the activity is finishing or destroyed.
 */
package com.obdera.talvivel.user.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.UpdateUserInfoResponse;

class UserInfoUpdateCallback implements ResultCallback {
    final PersonalSetActivity activity;

    UserInfoUpdateCallback(final PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(final DataResult baseResponse) {
        if (baseResponse.getList() == null) {
            return;
        }
        UpdateUserInfoResponse response = (UpdateUserInfoResponse) baseResponse.getList().get(0);
        if (activity.activity == null) return;
        // isDestroyed needs API 17, so older devices rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        if (response != null) {
            if (response.getCode() == 1) {
                Message message = activity.mHandler.obtainMessage();
                message.what = 700;
                activity.mHandler.sendMessage(message);
            } else {
                Message message = activity.mHandler.obtainMessage();
                message.what = 800;
                activity.mHandler.sendMessage(message);
            }

        }

    }
}
