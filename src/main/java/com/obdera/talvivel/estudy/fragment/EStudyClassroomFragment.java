/*
 * Lists study items for one tag with pull-to-refresh. newInstance puts the tag id into the
 * arguments Bundle, and initData reads it back, wraps a MultiTypeStudyAdapter for the
 * LRecyclerView, fills it from the presenter's buildStudyItems and registers a refresh listener.
 * Presenter callbacks show errors in the top module, loading in the bottom module and tips as
 * toasts.
 */
package com.obdera.talvivel.estudy.fragment;

import android.content.Context;
import android.os.Bundle;

import app.study.adapter.MultiTypeStudyAdapter;
import app.study.holder.StudyHolderFactory;
import app.course.presenter.StudyItemsPresenter;
import study.contract.EmptyStateView;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;
import app.common.ui.ToastUtils;
import cache.CacheException;

import java.util.ArrayList;

/**
 * 标识：com.obdera.talvivel.estudy.fragment.EStudyClassroomFragment
 * <p>
 */

public class EStudyClassroomFragment extends BasePresenterFragment<StudyItemsPresenter>
        implements EmptyStateView {

    LRecyclerView recyclerView;
    MultiTypeStudyAdapter adapter;

    private Context context;
    private String tagId;

    /**
     * 获取实例
     */
    public static EStudyClassroomFragment newInstance(String tagId) {
        EStudyClassroomFragment fragment = new EStudyClassroomFragment();
        Bundle bundle = new Bundle();
        // Stored under "tagID", the same key readArguments reads.
        bundle.putString("tagID", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 解析依赖
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, tagId remains null and is passed to buildStudyItems as null.
            tagId = bundle.getString("tagID");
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
        setContentView(R.layout.study_class_room_fragment_layout);
        headerModule.hide();
        readArguments();
        recyclerView = (LRecyclerView) findViewById(R.id.e_study_class_room_recyclerView);
        // context is set from getActivity() in onAttach(Context) and cleared again in onDestroy().
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));

        StudyHolderFactory holderFactory = new StudyHolderFactory();
        adapter = new MultiTypeStudyAdapter(holderFactory);
        // The wrapper goes to the LRecyclerView, and the inner adapter receives the items.
        LRecyclerViewAdapter adapterWrapper = new LRecyclerViewAdapter(adapter);

        this.recyclerView.setAdapter(adapterWrapper);
        // The list is held only in a local variable, so after this call the adapter is the only
        // place in this class that keeps it.
        ArrayList<StudyViewHolderData> items = this.presenter.buildStudyItems(tagId);
        adapter.setItems(items);

        recyclerView.setOnRefreshListener(new EStudyClassroomRefreshListener(this));
    }

    @Override
    public void onAttach(Context context) {
        // getActivity() is stored rather than the context passed in.
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    protected StudyItemsPresenter createPresenter() {
        return new StudyItemsPresenter();
    }

    @Override
    public void showError(CacheException error) {
        // A null error falls back to "暂无数据"; otherwise the exception's message is shown.
        topModule.setErrorText(error == null ? "暂无数据" : error.getMessage());
        topModule.show();
    }

    @Override
    public void showTips(String msg) {
        // The toast is shown with the context captured from getActivity() in onAttach.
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
