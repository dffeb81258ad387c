/*
 * Retry handler for the account screen. It shows the list again, then reloads the account details
 * for the activity's uid.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

class PersonalAccountRetryClickListener implements View.OnClickListener {

    final PersonalAccountActivity activity;

    PersonalAccountRetryClickListener(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showList();
        activity.loadAccountDetail(activity.uid);
    }
}
