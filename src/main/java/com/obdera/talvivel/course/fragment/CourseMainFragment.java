/*
 * Lists the education subjects under a "课堂" title bar. initData sets up the layout, status-bar
 * padding, listeners and adapter, then loadSubjects requests the list from the server.
 * Pull-to-refresh and the retry button both call loadSubjects again. CourseMainCallback shows the
 * server's subjects or, when none come back, records the message and calls showSubjects.
 * showSubjects reads the local copy from SubjectDao and shows either that list or errorMsg.
 */
package com.obdera.talvivel.course.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.talvivel.course.entity.Subject;
import com.obdera.talvivel.course.service.SubjectDao;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import app.course.adapter.SubjectAdapter;
import course.request.CourseApiType;
import app.course.factory.CourseFactory;
import app.animation.PlayerUtils;

import java.util.List;

/**
 * 类描述：科目列表界面
 */

public class CourseMainFragment extends BaseModelFragment {
    /**
     * 科目列表数据
     */
    List<Subject> subjects;
    /**
     * 科目列表
     */
    LRecyclerView recyclerView;
    /**
     * 用于科目列表的适配器
     */
    SubjectAdapter adapter;
    /**
     * 包装了科目适配器的适配器
     */
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * 科目接口参数
     */
    private RequestParams request;
    /**
     * 科目接口请求任务
     */
    private CourseFactory task;
    /**
     * 科目接口的回调
     */
    private ResultCallback callback = new CourseMainCallback(this);
    /**
     * 无数据时显示的错误信息，接口失败时换成接口返回的信息
     */
    String errorMsg = "获取科目数据失败,点击重试";

    /**
     * 从服务器请求科目列表，刷新和重试也走这里
     */
    final void loadSubjects() {
        onPauseModules();

        request = CourseApiType.COURSE_EDUSUBJECT_LIST;

        // A new CourseFactory is built per request, and all of them share the single
        // CourseMainCallback.
        task = new CourseFactory(request, callback);
        task.execute();
    }

    /**
     * 从本地读取并显示科目列表
     */
    final void showSubjects() {
        subjects = SubjectDao.loadSubjects();

        pauseBottomModule();
        recyclerView.refreshComplete(0);

        // null and empty are treated alike. Both show errorMsg, which keeps its default text
        // unless a null-data response replaced it with that response's message.
        if ((subjects == null) || (subjects.size() <= 0)) {// 无数据时显示错误信息
            topModule.setMessage(errorMsg);
            onResumeModules();
        } else {// has data
            pauseTopModule();
            adapter.setSubjects(subjects);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        //设置适配器
        adapter = new SubjectAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void initListeners() {
        // Refresh and retry both end in loadSubjects, so a pull and a retry tap send the same
        // request.
        recyclerView.setOnRefreshListener(new CourseMainRefreshListener(this));

        // 点击重试时重新请求科目列表
        topModule.setRetryListener(new CourseMainRetryListener(this));

        // headerModule must already hold the TitleBarView from createHeaderModule here. The left
        // view is hidden and the title text is set.
        headerModule.getLeftView().setVisibility(View.GONE);
        headerModule.getTitleView().setText("课堂");
    }

    @Override
    public void onDestroy() {
        request = null;

        task = null;
        super.onDestroy();
    }

    @Override
    public TitleBar createHeaderModule() {
        headerModule = new TitleBarView(getContext());
        return headerModule;
    }

    @Override
    protected void initData(Bundle param) {
        setContentView(R.layout.course_fragment);

        // 沉浸式状态栏：标题栏留出状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout titleBarView = (FrameLayout) headerModule.getView().getParent();
            titleBarView.setBackgroundColor(getResources().getColor(R.color.main_color));
            int statusbarHeight = PlayerUtils.getStatusBarHeight(getContext());
            // The top padding equals the status bar height, so a height of 24 gives a top padding
            // of 24 and the title sits below the bar.
            titleBarView.setPadding(0,statusbarHeight, 0, 0);
        }
        recyclerView = (LRecyclerView) findViewById(R.id.subject_list);

        // recyclerView is looked up first because initListeners and initAdapter both use it;
        // loadSubjects runs last because its callback writes to adapter.
        initListeners();
        initAdapter();
        loadSubjects();
    }
}
