package com.obdera.talvivel.newexam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.LoginAccountFragment;
import com.obdera.talvivel.questionbank.fragment.QuestionBankHomeFragment;
import login.event.LoginEvent;
import com.talrivel.talvivel.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewExamRootFragment extends BaseModelFragment {

    private FrameLayout rootLayout;

    private Fragment loginFragment;

    private Fragment homeFragment;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.new_exam_fragemnt_root);
        initViews();
        // "1443" is the same string onLoginFromTag checks for, so every LoginAccountFragment here
        // is created with it.
        loginFragment = LoginAccountFragment.newInstance("1443");
        homeFragment = new QuestionBankHomeFragment();
        switchFragment(loginFragment, homeFragment);
    }

    private void initViews() {
        rootLayout=(FrameLayout) findViewById(R.id.fl_root_layout);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time onResume() runs while logged out, the login page is brought back in place of the home
        // page. The logout event calls onResume() directly to get the same result.
        if (!PageExtra.isLogin()) {
            switchFragment(homeFragment, loginFragment);
        }
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginEvent event) {
        if (!event.isLoggedIn()) {
            onResume();
        } else {
            switchFragment(loginFragment, homeFragment);
        }
    }

    @Subscriber(tag = "EVENT_BUS_SUCCESS")
    public void onLoginFromTag(String event) {
        // Only the success event carrying "1443" switches pages. Other values are ignored.
        if ("1443".equals(event)) {
            //登录成功界面
            Fragment fragment = new QuestionBankHomeFragment();
            // 通过Bundle传递数据
            Bundle bundle = new Bundle();
            // The home fragment gets "tag" = "logsuccess" to mark that it was opened right after a
            // login.
            bundle.putString("tag", "logsuccess");
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().remove(homeFragment).commitAllowingStateLoss();
            homeFragment = fragment;
            switchFragment(loginFragment, homeFragment);
        }
    }

    public void switchFragment(Fragment from, Fragment to) {
        // earlier switches still pending would leave isAdded() behind
        getChildFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // the page left is removed, not hidden: a hidden page stays hidden when it is added again
        if (from.isAdded()) {
            transaction.remove(from);
        }
        if (!to.isAdded()) {
            transaction.add(R.id.fl_root_layout, to);
        }
        // the login events also come while a login screen covers this one (state saved)
        transaction.commitAllowingStateLoss();
    }

    //不需要顶部Title布局
    @Override
    public TitleBar createHeaderModule() {
        return null;
    }
}
