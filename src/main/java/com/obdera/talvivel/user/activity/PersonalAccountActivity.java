/*
 * Displays the signed-in user's account detail entries in a pull-to-refresh list with a header
 * view on top. initViews wraps AccountDetailAdapter in an LRecyclerViewAdapter and adds the
 * header. initTheme attaches retry, close, refresh and load-more listeners, and it dereferences
 * recyclerView, so initViews must have found that view first. initPresenters reads the uid and
 * starts the request through loadAccountDetail. showList and showEmptyState switch between the
 * list and the error view, which doubles as the empty state.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.user.response.UserCostInfoResponse;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import common.core.module.user.adapter.AccountDetailAdapter;
import common.core.module.user.request.RequestManager;

import java.util.List;

/**
 * 个人账户明细界面
 */
public class    PersonalAccountActivity extends BaseModelActivity {

    LRecyclerView recyclerView;
    TextView accountHeaderText;

    String uid;
    int beanCount;

    private LRecyclerViewAdapter headerAdapter;
    AccountDetailAdapter detailAdapter;
    List<UserCostInfoResponse.DataBean.CostInfoListBean> costInfoList;

    Handler handler = new PersonalAccountHandler(this);

    /**
     * Puts up the loading view first and then issues the request; the reply goes to a
     * PersonalAccountCallback that holds this activity.
     */
    final void loadAccountDetail(String uid) {
        showLoadingView();
        RequestManager.getInstance().fetchAccountDetail(uid, new PersonalAccountCallback(this));
    }


    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_personal_account_layout);
        titleBar.getTitleTextView().setText("个人账户");
    }

    @Override
    protected void initTheme() {
        errorView.setRetryClickListener(new PersonalAccountRetryClickListener(this));
        titleBar.getLeftButton().setOnClickListener(new PersonalAccountCloseClickListener(this));
        // 设置下拉刷新的回调监听器
        recyclerView.setOnRefreshListener(new PersonalAccountRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new PersonalAccountLoadMoreListener(this));


    }


    final void emptyHook() {
    }


    /**
     * Reuses the error view as an empty-state screen; hiding retry means the retry listener set in
     * initTheme cannot be reached from this message.
     */
    final void showEmptyState() {
        showErrorView();
        errorView.setErrorText("账户明细为空");
        errorView.setRetryVisible(false);
    }

    final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        hideErrorView();
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rcv_account_detail);
        detailAdapter = new AccountDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        // 包装Adapter，用于添加HeaderView
        headerAdapter = new LRecyclerViewAdapter(detailAdapter);
        // Inflating against recyclerView with attachToRoot false gives the header layout params
        // from the list without adding it as a direct child; the wrapping adapter places it as the
        // first row.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_account_layout, recyclerView, false);
        accountHeaderText = headerView.findViewById(R.id.tv_header_account);
        headerAdapter.addHeaderView(headerView);


        recyclerView.setAdapter(headerAdapter);
        recyclerView.refresh();
        // Load-more is switched off after the adapter is attached, so the load-more listener from
        // initTheme does not fire while this setting holds.
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenters() {
        uid = PageExtra.getUid();
        loadAccountDetail(uid);
    }

}
