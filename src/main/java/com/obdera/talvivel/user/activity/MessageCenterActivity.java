/*
 * Activity whose base hooks are all empty, so it sets no layout, listeners or presenters of its
 * own beyond what BaseModelActivity does.
 */
package com.obdera.talvivel.user.activity;

import com.obdera.talvivel.app.activity.BaseModelActivity;

public class MessageCenterActivity extends BaseModelActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void parseArguments() {

    }

    @Override
    protected void initTheme() {

    }
}
