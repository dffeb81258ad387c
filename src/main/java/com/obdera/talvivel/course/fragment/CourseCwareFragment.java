/*
 * Shows the courseware of one category in a two-column grid. initData reads typeId from the
 * arguments, builds the grid and the retry listener, then requests the list. CourseCwareCallback
 * fills courseList and the adapter from the response, and RetryClickListener calls loadCourseList
 * again. typeId, courseList, recyclerView and adapter are package-private so those helper classes
 * can reach them.
 */
package com.obdera.talvivel.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.course.entity.CourseCw;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import app.course.adapter.CwareAdapter;
import course.request.CourseApiType;
import app.course.factory.CourseFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：课件列表界面
 */

public class CourseCwareFragment extends BaseModelFragment {
    /**
     * 当前分类
     */
    String typeId;
    /**
     * 课件列表
     */
    List<CourseCw> courseList = new ArrayList<CourseCw>();
    /**
     * 课件列表视图
     */
    LRecyclerView recyclerView;
    /**
     * 用于课件列表视图的适配器
     */
    CwareAdapter adapter;
    /**
     * 课件列表接口参数
     */
    private RequestParams request;
    /**
     * 课件列表接口请求任务
     */
    private CourseFactory task;
    /**
     * 课件列表接口的回调
     */
    private ResultCallback callback = new CourseCwareCallback(this);

    /**
     * 按当前分类请求课件列表
     */
    final void loadCourseList() {
        this.onPauseModules();
        request = CourseApiType.GET_COURSE_LIST;
        request.addParam("typeId", typeId);

        // A new CourseFactory is built for each call, and each one shares the single
        // CourseCwareCallback created with this fragment.
        task = new CourseFactory(request, callback);
        task.execute();
    }

    /**
     * 从参数中取得分类ID
     */
    private void readArguments() {
        typeId = getArguments().getString("typeId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        readArguments();// 读取父节点选择的typeID

        // Order matters: the layout must be set before initViews looks up lr_cware_list, and
        // loadCourseList comes last because its callback writes to recyclerView and adapter.
        setContentView(R.layout.course_cware_activity);
        initViews();
        initListeners();

        loadCourseList();
    }

    protected void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.lr_cware_list);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);


        adapter = new CwareAdapter();
        // The callback later updates the inner CwareAdapter, not this wrapper.
        LRecyclerViewAdapter adapterWrapper = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(adapterWrapper);

        // Pull-to-refresh and load-more are both off, so a new load starts only from initData or
        // the retry button.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
    }

    private void initListeners() {
        // 点击重试时重新请求课件列表
        topModule.setRetryListener(new RetryClickListener(this));
    }

    @Override
    public TitleBar createHeaderModule() {
        // This fragment has no title bar.
        return null;
    }

    @Override
    public void onDestroy() {
        request = null;
        task = null;
        super.onDestroy();
    }
}
