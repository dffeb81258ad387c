package com.obdera.talvivel.user.activity;

class PersonalAccountRefreshListener implements g.f.a.a.g_2 {

    final PersonalAccountActivity activity;

    PersonalAccountRefreshListener(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadAccountDetail(activity.uid);
    }
}
