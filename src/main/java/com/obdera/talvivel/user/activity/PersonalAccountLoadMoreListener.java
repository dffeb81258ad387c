package com.obdera.talvivel.user.activity;

class PersonalAccountLoadMoreListener implements g.f.a.a.e_2 {

    final PersonalAccountActivity activity;

    PersonalAccountLoadMoreListener(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {

    }
}
