/*
 * Click handler that sets RESULT_OK with an empty Intent before finishing PersonalSetActivity, so
 * the caller learns the screen closed normally but receives no data.
 */
package com.obdera.talvivel.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResultCloseListener implements View.OnClickListener {
    final PersonalSetActivity activity;

    ResultCloseListener(final PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
