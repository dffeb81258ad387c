/*
 * Receives grade information from the network. It posts only the data bean, not the whole
 * response, to the activity's handler as message 200. This happens only when the code is 1, the
 * data is present and the activity is alive; in every other case nothing is sent and the screen is
 * left as it is.
 */
package com.obdera.talvivel.user.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.GradeInfoResponse;

class PersonalLevelCallback implements ResultCallback {

    final PersonalLevelActivity activity;

    PersonalLevelCallback(PersonalLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult tResult) {
        if (tResult.getDataList() != null) {
            // Only the first list element is used. Unlike the other callbacks here, the response
            // is not null-checked before getCode() is called.
            GradeInfoResponse response = (GradeInfoResponse) tResult.getDataList().get(0);
            if (response.getCode() == 1) {

                if (activity.activity == null) {
                    return;
                }

                GradeInfoResponse.DataBean data = response.getData();
                if (data != null) {
                    // isDestroyed() exists only from API 17, so older devices can check only
                    // isFinishing().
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
                    msg.obj = data;
                    activity.handler.sendMessage(msg);
                }
            }
        }
    }
}
