/*
 * Shows a list of system push messages. initViews wires an LRecyclerView to a SystemMessageAdapter
 * wrapped in an LRecyclerViewAdapter. initData shows the loading view and starts a JPushRequest
 * whose result goes to a MessageResultCallback holding this activity. That callback either fills
 * the adapter or calls showErrorDataView, whose retry button runs initData again.
 */
package com.obdera.talvivel.jpush.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import app.push.ui.SystemMessageAdapter;
import g.e.m.f.request.JPushRequest;
import g.e.m.f.params.RequestType;

/**
 * 极光推送消息列表的展示界面
 */
public class JMessageListActivity extends BaseModelActivity {

    private LRecyclerView recyclerView;
    /**
     * 获取极光推送消息的参数
     */
    private RequestParams request;

    private JPushRequest loader;

    /**
     * Package-visible because MessageResultCallback writes the fetched messages into this adapter
     * and refreshes it.
     */
    SystemMessageAdapter adapter;

    private LRecyclerViewAdapter wrapperAdapter;

    /**
     * One callback instance, reused by every JPushRequest that initData builds, retries included.
     */
    private ResultCallback callback = new MessageResultCallback(this);

    @Override
    protected void initViews() {

        // findViewById only finds the list once the layout set in parseArguments is the content
        // view.
        recyclerView = (LRecyclerView) findViewById(R.id.lr_jmessage_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SystemMessageAdapter();

        //初始化wrapper装配者
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        //设置adapter的装配者
        recyclerView.setAdapter(wrapperAdapter);
        //禁止下拉刷新
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.jpush_jmessage_list_activity);
    }

    @Override
    protected void initTheme() {
        titleBar.getTitleTextView().setText("系统消息");
        titleBar.getLeftButton().setOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    protected void initListeners() {
        initData();
    }

    @Override
    protected void initPresenters() {
    }

    final void initData() {
        //显示加载视图
        showLoadingView();
        //设置获取极光推送消息的参数
        request = RequestType.GET_SYSTEMMESSAGE;
        // A new JPushRequest is built on every call, so a retry does not reuse the previous
        // loader.
        loader = new JPushRequest(request,callback);
        loader.startRequest();
    }

    /**
     *  显示网络的错误视图
     */
    public void showErrorDataView(String content, boolean canClick) {
        //影藏加载视图
        loadingView.hide();
        errorView.show();
        // A null message falls back to a default text, so the error view still shows something.
        if (content == null) {
            content = "数据未获取到...";
        }
        errorView.setErrText(content);
        errorView.setRetryVisible(canClick);
        // The retry listener calls initData, which shows the loading view again and repeats the
        // request.
        errorView.setRetryClickListener(new RetryOnClickListener(this));
    }
}
