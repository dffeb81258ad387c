/*
 * Web activity built on X5JSWebActivity that returns null from getUrl, getTitleText and
 * getJsInterfaceName and leaves initViews and initData empty. The one real change is that it uses
 * the app's own TitleBarView, built from this activity, as the title bar.
 */
package com.obdera.talvivel.app.activity;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.web.X5JSWebActivity;
import com.obdera.talvivel.app.widget.TitleBarView;

/**
 * 包名：com.obdera.talvivel.app.activity<p>
 * 作用：baseModelWebActivity
 */
public class BaseModleWebActivity extends X5JSWebActivity {
    @Override
    protected String getJsInterfaceName() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }
}
