/*
 * Click handler for the welcome pager's start button: it opens the main screen through its adapter
 * and then clears the show-welcome preference.
 */
package com.obdera.talvivel.app.adapter;

import android.view.View;

import com.obdera.talvivel.app.entity.Preference;

/**
 * 欢迎页按钮点击事件，点击跳转到首页
 */
class WelcomeButtonListener implements View.OnClickListener {
    final WelcomePagerAdapter adapter;

    WelcomeButtonListener(WelcomePagerAdapter welcomepageradapter) {
        this.adapter = welcomepageradapter;
    }

    // 开启主页面
    @Override
    public void onClick(View view) {
        adapter.enterMain();
        Preference.getInstance().setShowWelcome(false);
    }
}
