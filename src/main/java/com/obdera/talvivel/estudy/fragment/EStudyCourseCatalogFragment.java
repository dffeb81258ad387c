/*
 * Shows a course's chapters as an expandable list. newInstance serializes the chapter list into
 * the arguments, readArguments restores it, and initView wraps a CourseCatalogAdapter with a
 * RecyclerViewExpandableItemManager and attaches it. A null or empty list shows a no-data message
 * without a retry button. Otherwise the chapters go to the adapter, the first group is expanded
 * and an expand listener is registered.
 */
package com.obdera.talvivel.estudy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import app.study.adapter.CourseCatalogAdapter;
import app.course.presenter.StudyCenterPresenter;
import study.contract.AuxiliaryView;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.CourseDetailsInfo;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;
import app.common.ui.ToastUtils;
import cache.CacheException;

import java.io.Serializable;
import java.util.List;

/**
 * 标识：com.obdera.talvivel.estudy.fragment.EStudyCourseCatalogFragment
 * <p>
 */

public class EStudyCourseCatalogFragment extends BasePresenterFragment<StudyCenterPresenter>
        implements AuxiliaryView {

    private Context context;
    private List<CourseDetailsInfo.ResultBean.ChapterListBean> chapterList;

    private RecyclerView recyclerView;
    private CourseCatalogAdapter expandableAdapter;
    private RecyclerView.Adapter adapter;  // wrapped adapter
    RecyclerViewExpandableItemManager expandableManager;

    /**
     * 获取实例
     */
    public static EStudyCourseCatalogFragment newInstance(List<CourseDetailsInfo.ResultBean.ChapterListBean> chapterList) {
        EStudyCourseCatalogFragment fragment = new EStudyCourseCatalogFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to implement Serializable; a list that does not
        // throws ClassCastException here.
        bundle.putSerializable("chapterList", (Serializable) chapterList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 解析依赖
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This cast is unchecked, and a missing key leaves chapterList null, which initView
            // treats as empty.
            chapterList = (List<CourseDetailsInfo.ResultBean.ChapterListBean>) bundle.getSerializable("chapterList");
        }
    }

    /**
     * 界面销毁时，销毁引用对象
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null) {
            context = null;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.study_course_catalog_fragment_layout);
        headerModule.hide();
        readArguments();

        initView();
    }


    private void initView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.study_course_catalog_recyclerView);

        // Null means no saved expansion state is restored.
        this.expandableManager = new RecyclerViewExpandableItemManager(null);

        this.recyclerView.setLayoutManager(new DLLinearLayoutManager(context));

        // The following line turns off change animations, and its cast assumes the default item
        // animator is a SimpleItemAnimator.
        this.expandableAdapter = new CourseCatalogAdapter();
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // expandableAdapter is still kept on its own, because the chapters are given to it
        // directly while the wrapper handles display.
        adapter = expandableManager.createWrappedAdapter(expandableAdapter);
        this.recyclerView.setAdapter(adapter); // requires *wrapped* adapter

        // Setup expandable feature and RecyclerView
        expandableManager.attachRecyclerView(recyclerView);

        // Null and zero size both count as no data; for example, a course with no chapters shows
        // "暂无数据" with no retry.
        if (this.chapterList == null || this.chapterList.size() == 0) {
            topModule.showRetryButton(false);
            topModule.setErrorText("暂无数据");
            topModule.show();
        } else {
            topModule.hide();
            expandableAdapter.setChapters(this.chapterList);
            // Group 0 is expanded before the listener is set, so this first expansion is not
            // reported to EStudyCatalogExpandListener.
            this.expandableManager.expandGroup(0);
            this.expandableManager.setOnGroupExpandListener(new EStudyCatalogExpandListener(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is stored rather than the context passed in.
        this.context = getActivity();
    }

    @Override
    protected StudyCenterPresenter createPresenter() {
        return new StudyCenterPresenter();
    }

    @Override
    public void showError(CacheException error) {
        // The retry button is hidden here too, because the chapters come only from the arguments
        // and initData does not fetch them again.
        topModule.showRetryButton(false);
        topModule.setErrorText(error == null ? "暂无数据" : error.getMessage());
        topModule.show();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }
}
