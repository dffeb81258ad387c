/*
 * Reloads the account details for the activity's uid when the user pulls to refresh.
 */
package com.obdera.talvivel.user.activity;

class PersonalAccountRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final PersonalAccountActivity activity;

    PersonalAccountRefreshListener(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadAccountDetail(activity.uid);
    }
}
