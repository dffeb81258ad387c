/*
 * Receives the user's cost and bean account data from the network. On success it posts the whole
 * response to the activity's handler as message 200, and in other cases it calls the activity's
 * empty hook. A null result list does nothing beyond hiding the loading view.
 */
package com.obdera.talvivel.user.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.UserCostInfoResponse;

class PersonalAccountCallback implements ResultCallback {

    final PersonalAccountActivity activity;

    PersonalAccountCallback(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        // The loading view is hidden first, so it goes away even when the list is null or a later
        // check returns early.
        activity.hideLoadingView();
        if (result.getDataList() != null) {
            UserCostInfoResponse response = (UserCostInfoResponse) result.getDataList().get(0);

            // This check comes before the success test, so a missing activity skips both the
            // handler message and emptyHook.
            if (activity.activity == null) {
                return;
            }
            // Success needs three things: a non-null response, code 1 and non-null data. Any other
            // case, including a null first element, falls through to emptyHook.
            if (response != null && response.getCode() == 1 && response.getData() != null) {

                // The lifecycle check applies only on the success path. isDestroyed() needs API 17
                // or later, so older devices check only isFinishing().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                } else {
                    if (activity.isFinishing()) {
                        return;
                    }
                }

                Message msg = activity.handler.obtainMessage();
                msg.what = 200;
                msg.obj = response;
                activity.handler.sendMessage(msg);
            } else {
                activity.emptyHook();
            }
        }
    }
}
