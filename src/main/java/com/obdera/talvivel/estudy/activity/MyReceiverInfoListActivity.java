/*
 * Shows the user's orders in a list that supports pull-to-refresh and load-more. initData wraps
 * the order adapter with a blank footer and requests the first page. The refresh and load-more
 * listeners are built with this activity. pageMode decides how getMyReceiverInfoSuccess merges
 * each result: it replaces the list or appends to it, then reports the item count to the list
 * view. The activity is registered with EventBus between onCreate and onDestroy.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.study.adapter.OrderListAdapter;
import study.contract.MyOrderView;
import app.course.presenter.MyOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyReceiverInfoListActivity extends BasePresenterFragmentActivity<MyOrderPresenter> implements MyOrderView, View.OnClickListener {

    private StudyTitleBarView studyTitleBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyReceiverInfoListActivity.class));
    }

    private OrderListAdapter listAdapter;
    private LRecyclerView recyclerView;
    /**
     * Only 0 and 2 are handled when a result arrives. Any other value leaves receiverInfos
     * unchanged and only redraws the list.
     */
    int pageMode;//0：刷新 2：加载更多
    /**
     * Pages start at 1. showError steps this back after a failed load-more.
     */
    int pageIndex = 1;
    /**
     * Sent as a string, so each page asks for five orders.
     */
    String pageSize = "5";
    private List<GetMyOrderListInfo.ResultBean.ListBean> receiverInfos = new ArrayList<>();

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_my_receiver_info_list_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so events are received
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getLeftIcon().setOnClickListener(new MyReceiverInfoListFinishClickListener(this));

        recyclerView.setOnRefreshListener(new MyReceiverInfoListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MyReceiverInfoListLoadMoreListener(this));

        // The retry button is shown only with the empty-orders message, which relabels it, so this
        // listener is reached from that state.
        errorView.setOnRetryClickListener(new MyReceiverInfoListBackClickListener(this));
    }

    @Override
    public void getMyReceiverInfoSuccess(List<GetMyOrderListInfo.ResultBean.ListBean> list) {
        switch (pageMode) {
            case 0:
                // A refresh replaces everything. For example, 7 held orders and a first page of 5
                // leave 5. The list must not be null, since addAll throws a NullPointerException
                // on null.
                receiverInfos.clear();
                receiverInfos.addAll(list);
                if (receiverInfos==null || receiverInfos.size()==0){
                    showMessage("您还没有订单信息哦～",true);
                }
                break;
            case 2:
                // Load-more skips null or empty pages, so the count stays the same. For example,
                // 10 orders stay 10.
                if (list!=null && list.size()>0){
                    receiverInfos.addAll(list);
                }
        }
        listAdapter.setOrders(receiverInfos);
        // Passes the full item count, which ends the refresh or load-more indicator.
        recyclerView.refreshComplete(receiverInfos.size());
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void showError(CacheException ce) {
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (pageMode==2) pageIndex--;
        String errorMessage = ce==null?getResources().getString(R.string.e_study_my_address_no_data):ce.getMessage();
        showMessage(errorMessage,false);
        // Still ends the refresh or load-more indicator, so the list can be pulled again after an
        // error.
        recyclerView.refreshComplete(receiverInfos.size());
    }

    @Override
    public void showLoading() {
        // Only a refresh shows the full-screen loading view. A load-more relies on the list's own
        // indicator.
        if (pageMode==0){
            loadingView.show();
        }
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.setTitleText(getResources().getString(R.string.e_study_my_receiver_info_list));
        RelativeLayout rootView = findViewById(R.id.mRoot_view);
        recyclerView = findViewById(R.id.study_my_receiver_info_list_recyclerView);
        // Inflated against rootView with attachToRoot false, so it gets its layout params from
        // that parent without being added to it. It is added as the adapter's footer instead.
        View footView = LayoutInflater.from(MyReceiverInfoListActivity.this).inflate(R.layout.recycler_view_blank_foot_view, rootView,false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        listAdapter = new OrderListAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.addFooterView(footView);
        // The first request uses page 1 and size "5". pageMode starts at 0, so this result
        // replaces the list.
        presenter.getMyOrderList(String.valueOf(pageIndex), pageSize);
    }

    /**
     * showToGoStroll both shows the retry button and relabels it. Without it the button stays
     * hidden and keeps its text.
     */
    private void showMessage(String errorMessage,boolean showToGoStroll) {
        errorView.setErrorText(errorMessage);
        errorView.showRetryButton(showToGoStroll);
        if (showToGoStroll) errorView.setRetryButtonText("去逛逛");
        errorView.show();
    }
}
