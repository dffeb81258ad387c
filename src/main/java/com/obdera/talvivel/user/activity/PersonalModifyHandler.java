/*
 * Finishes the profile edit screen on the UI thread. Message 200 returns the edited value to the
 * caller as an OK result and closes the screen. Message 300 shows a toast and leaves the screen
 * open.
 */
package com.obdera.talvivel.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.obdera.framework.log.Logger;

class PersonalModifyHandler extends Handler {

    final PersonalModifyActivity activity;

    PersonalModifyHandler(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                // The edited value goes back under the key "tittle_name" for both edit types.
                // modify_type (1 or 2) tells the caller which field it is: title for type 1,
                // extraValue for the others.
                if (activity.modifyType == 1) {
                    Logger.log("");
                    Intent requestIntent = new Intent();
                    requestIntent.putExtra("tittle_name", activity.title);
                    requestIntent.putExtra("modify_type", 1);
                    activity.setResult(Activity.RESULT_OK, requestIntent);
                    activity.finish();
                } else {
                    Intent requestIntent = new Intent();
                    requestIntent.putExtra("tittle_name", activity.extraValue);
                    requestIntent.putExtra("modify_type", 2);
                    activity.setResult(Activity.RESULT_OK, requestIntent);
                    activity.finish();
                }
                break;
            case 300:
                activity.showToast("");
                break;
        }
    }
}
