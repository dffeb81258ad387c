/*
 * Load-more listener for the account list that does nothing, so reaching the end of the list loads
 * no further pages.
 */
package com.obdera.talvivel.user.activity;

class PersonalAccountLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    final PersonalAccountActivity activity;

    PersonalAccountLoadMoreListener(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

    }
}
