/*
 * Receives the network result of a feedback submission and hands it to the activity's handler on
 * the main thread. It does this only while the activity is still alive. It sends 200 when the
 * response code is the string "1" and 300 for any other code; a null list or a null response sends
 * nothing.
 */
package com.obdera.talvivel.user.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.FeedBackResponse;

class FeedBackCallback implements ResultCallback {

    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult tResult) {
        if (tResult.getDataList() != null) {
            // Only the first element of the result list is read, and it is cast to
            // FeedBackResponse.
            FeedBackResponse response = (FeedBackResponse) tResult.getDataList().get(0);
            if (response != null) {

                // The activity's own activity field being null is treated as a screen that is
                // gone, so nothing is posted.
                if (activity.activity == null) {
                    return;
                }

                // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older devices can
                // check only isFinishing().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                } else {
                    if (activity.isFinishing()) {
                        return;
                    }
                }

                // Here the code is compared as a string, so a null code would throw at this point.
                if (response.getCode().equals("1")) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 200;
                    activity.handler.sendMessage(msg);
                } else {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 300;
                    activity.handler.sendMessage(msg);
                }
            }
        }
    }
}
