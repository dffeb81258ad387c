/*
 * Static page that sets its layout and title text and closes through
 * IntroductionCloseClickListener on the back button; its other base hooks are left empty.
 */
package com.obdera.talvivel.user.activity;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.talrivel.talvivel.R;

public class IntroductionActivity extends BaseModelActivity {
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
        setContentView(R.layout.activity_introduction_layout);
        titleBar.getBackButton().setOnClickListener(new IntroductionCloseClickListener(this));
        titleBar.getTitleView().setText("企业介绍");
    }

    @Override
    protected void initTheme() {

    }


}
