/*
 * Lists teachers in a pull-to-refresh list with paging. initViews builds the adapter chain;
 * initTheme wires the retry, back, refresh, load-more and item listeners; and initListeners
 * requests the first page through loadTeachers, whose MainTeacherDataCallback receives the result.
 * The page number lives in the static pageIndex, so every instance shares it, and initPresenters
 * resets it to 0.
 */
package com.obdera.talvivel.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import talvivel.ui.adapter.TeacherAdapter;
import app.common.ui.ScreenUtils;
import lib.shared.module.net.request.RequestManager;

/**
 * 名师列表页面
 */
public class MainTeacherActivity extends BaseModelActivity {

    // 名师页的第一页是0
    static int pageIndex = 0;

    LRecyclerView teacherList;
    TeacherAdapter teacherAdapter;
    LRecyclerViewAdapter lRecyclerAdapter;

    final void showTeacherList() {
        teacherList.setVisibility(View.VISIBLE);
        hideErrorView();
    }

    // ----------------- override methods ------------------
    @Override
    protected void initPresenters() {
        // Reset on each new screen, because the static value would otherwise carry over from an
        // earlier visit.
        pageIndex = 0;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_mainteacher_layout);
        titleBar.getTitleView().setText("瑞达名师");
        ScreenUtils.init(this);
    }


    @Override
    protected void initTheme() {
        errorView.setRetryListener(new MainTeacherRetryClickListener(this));
        titleBar.getBackView().setOnClickListener(new MainTeacherFinishListener(this));
        teacherList.setOnRefreshListener(new MainTeacherRefreshListener(this));    //下拉刷新
        teacherList.setOnLoadMoreListener(new MainTeacherLoadMoreListener(this));    //加载更多
        lRecyclerAdapter.setOnItemClickListener(new MainTeacherItemClickListener(this));
    }

    @Override
    protected void initViews() {
        teacherList = (LRecyclerView) findViewById(R.id.rcv_teacher_list);
        teacherAdapter = new TeacherAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        teacherList.setLayoutManager(layoutManager);
        teacherList.setLoadingMoreProgressStyle(22);
        lRecyclerAdapter = new LRecyclerViewAdapter(teacherAdapter);
        teacherList.setAdapter(lRecyclerAdapter);
        teacherList.refresh();
        // Makes the list visible and hides the error view before the first request.
        showTeacherList();
    }

    @Override
    protected void initListeners() {
        // "" + 0 gives the string 0, so the first page sent is page 0.
        loadTeachers("" + pageIndex);
    }

    // ----------------- helper methods -----------------
    final void loadTeachers(String pageIndex) {
        // The parameter hides the static pageIndex, so only the passed text is sent; the base
        // loading view shows until the callback answers.
        showLoadingView();
        RequestManager.getInstance().getTeachers(pageIndex, new MainTeacherDataCallback(this));
    }
}
