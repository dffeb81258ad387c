/*
 * First-run guide screen that pages through three images and opens the main screen after the last
 * one. The base class lifecycle hooks set the layout, bind the pager and its adapter, and attach
 * the page listener. goToMain clears the show-welcome preference so the guide is not shown again,
 * then starts the main activity and closes itself.
 */
package com.obdera.talvivel.app.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.adapter.WelcomePagerAdapter;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.home.activity.MainActivity;
import com.talrivel.talvivel.R;

public class WelcomeActivity extends BaseModelActivity {

    /**
     * Package-visible so the page listener can read its current item.
     */
    ViewPager pager;

    /**
     * The page listener uses this length to find the last page, so adding images moves the exit
     * point.
     */
    int[] guideImages = {R.drawable.ydy1, R.drawable.ydy2, R.drawable.ydy3};

    private WelcomePagerAdapter adapter;

    /**
     * 进入模块主页面
     */
    final void goToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        // The flag is stored before the main screen starts, so a crash there still does not bring
        // the guide back.
        Preference.getInstance().setShowWelcome(false);
        startActivity(intent);
        // finish removes the guide from the back stack, so back on the main screen does not return
        // here.
        finish();
    }

    @Override
    protected void parseArguments() {
        // The layout is set here, so the pager exists when initViews calls findViewById.
        setContentView(R.layout.phone_welcome_activity);
    }

    @Override
    protected void initTheme() {
        // Needs pager, so this only works when initViews has already run.
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.welcome_pager);

        adapter = new WelcomePagerAdapter(this, guideImages);

        pager.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initPresenters() {

    }

    @Override
    public TitleBar createTitleBar() {
        // Returns null instead of a title bar for this screen.
        return null;
    }
}
