/*
 * Handles the schedule response. When the first list element is a ScheduleResponse with code 1 and
 * non-null data, that data is applied to the schedule image, unless the screen is finishing or
 * destroyed. Every other outcome, including a null list, a null response or any other code, shows
 * the activity's error state.
 */
package com.obdera.talvivel.home.activity;

import android.os.Build;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.ScheduleResponse;

class MainScheduleDataCallback implements ResultCallback {

    final MainScheduleActivity activity;

    MainScheduleDataCallback(MainScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        if (result.getList() != null) {
            ScheduleResponse response = (ScheduleResponse) result.getList().get(0);
            if (response != null && response.getCode() == 1) {
                ScheduleResponse.DataBean data = response.getData();
                if (data != null) {
                    // isDestroyed is only available from API 17, so older devices check
                    // isFinishing alone; in both cases a closing screen gets neither the image nor
                    // the error state.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                    } else {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                    activity.applyScheduleImage(data);
                } else {
                    activity.showErrorState();
                }
            } else {
                activity.showErrorState();
            }
        } else {
            activity.showErrorState();
        }
    }
}
