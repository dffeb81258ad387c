/*
 * Shows the screen for binding a third-party sign-in to an app account, with two tabs: a new-user
 * page and an existing-account page. Intent extras give the platform type and union id.
 * initPresenters stores them, updateTipText picks the tip or the error view from the platform
 * type, and TabAdapter passes both values to each page view it builds. Swiping between pages is
 * off, so only the tab indicator changes the page. The screen closes itself on resume once a user
 * is logged in.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.slidebar.ScrollBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.view.BindAccountView;
import com.obdera.talvivel.login.ui.view.BindPlateView;
import com.talrivel.talvivel.R;

public class LoginBindingActivity extends LoginBaseActivity implements View.OnClickListener {

    /**
     * Tab labels, in page order: index 0 is the new-user tab and index 1 is the existing-account
     * tab. Their count sets how many pages the adapter reports.
     */
    private String[] tabTitles = new String[]{"未注册用户", "已有账号"};

    private FixedIndicatorView indicatorView;
    private IndicatorViewPager indicatorController;
    private SViewPager viewPager;
    private TextView tipView;

    private int platType;
    private String unionId;

    /**
     * Needs indicatorView and viewPager to be found first, so initViews calls it after the
     * findViewById calls. The adapter is attached last, after the bar, the text colors and the
     * pager settings are in place.
     */
    private void initIndicator() {
        indicatorController = new IndicatorViewPager(indicatorView, viewPager);
        indicatorController.setIndicatorScrollBar(new ColorBar(this, getResources().getColor(R.color.main_color),
                0, ScrollBar.Gravity.CENTENT_BACKGROUND));
        OnTransitionTextListener transitionListener = new OnTransitionTextListener();
        // Tab text fades between white and the main color as the selection moves.
        transitionListener.setColor(getResources().getColor(R.color.white_ffffff), getResources().getColor(R.color.main_color));
        indicatorView.setOnTransitionListener(transitionListener);
        // Swipe paging is disabled, so the user can change pages only by tapping a tab.
        viewPager.setCanScroll(false);
        // A limit of 3 is more than the two pages, so both pages stay alive once created.
        viewPager.setOffscreenPageLimit(3);
        indicatorController.setAdapter(new TabAdapter());
    }

    /**
     * Reads platType, so it must run after initPresenters has stored the extra. If it runs before,
     * platType is still 0 and the error branch is taken. Types 1, 2 and 3 each hide the error view
     * and show a tip naming that platform. Any other value shows a registration error with no
     * retry button.
     */
    private void updateTipText() {
        switch (platType) {
            case 1:
                hideErrorView();
                tipView.setText("授权成功，绑定后下次可使用QQ直接登录");
                break;
            case 2:
                hideErrorView();
                tipView.setText("授权成功，绑定后下次可使用微信直接登录");
                break;
            case 3:
                hideErrorView();
                tipView.setText("授权成功，绑定后下次可使用新浪微博直接登录");
                break;
            default:
                showErrorView();
                errorView.setErrorText("注册异常");
                errorView.setRetryVisible(false);
                break;
        }
    }

    private void gotoResetPassword() {
        LoginRestPswActivity.start(activity);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginBindingActivity.class));
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.login_activity_login_binding);
    }

    @Override
    protected void initTheme() {
        titleBar.getLeftButton().setOnClickListener(new LoginBindingBackListener(this));
    }

    /**
     * Only the forgot-password text view is handled here. It opens the password reset page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_getpsw:
                gotoResetPassword();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PageExtra.isLogin()) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        indicatorView = (FixedIndicatorView) findViewById(R.id.fi_binding_indicator);
        viewPager = (SViewPager) findViewById(R.id.svp_binding_viewPager);
        tipView = (TextView) findViewById(R.id.tv_binding_tip);
        updateTipText();
        initIndicator();
    }

    @Override
    protected void initListeners() {
        titleBar.getTitleView().setText("绑定" + getString(R.string.app_name) + "账号");
        titleBar.getRightButton().setVisibility(View.GONE);
    }

    @Override
    protected void initPresenters() {
        // A missing extra gives 0, which updateTipText treats as an error.
        platType = getIntent().getIntExtra("platType", 0);
        unionId = getIntent().getStringExtra("unionID");
    }

    private class TabAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * convertView is reused when given and cast straight to TextView, so the tab layout's root
         * view must be a TextView.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.course_detail_tab_text, parent, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            return textView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup parent) {
            // A new page view is built on every call, without reusing convertView. Position 0 gets
            // the new-user view and every other position gets the existing-account view. Both
            // receive the same listener, platform type and union id.
            return position == 0 ? new BindPlateView(activity, listener, platType, unionId) : new BindAccountView(activity, listener, platType, unionId);
        }
    }
}
