/*
 * Shows a pull-to-refresh list of course items for one tag. The tag id travels in the arguments
 * Bundle from newInstance to readArguments. initData has the presenter build the items in a single
 * call, hands that list to the adapter and attaches a refresh listener last. As the presenter's
 * view, the fragment shows errors in the top module, a loading indicator in the bottom module and
 * tips as toasts.
 */
package com.obdera.talvivel.estudy.fragment;

import android.content.Context;
import android.os.Bundle;

import app.study.adapter.MultiTypeStudyAdapter;
import app.study.holder.StudyHolderFactory;
import app.course.presenter.CourseItemsPresenter;
import study.contract.PlaceholderView;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;
import app.common.ui.ToastUtils;
import cache.CacheException;

import java.util.ArrayList;

/**
 * 标识：com.obdera.talvivel.estudy.fragment.EStudyChoicenessFragment
 * <p>
 */

public class EStudyChoicenessFragment extends BasePresenterFragment<CourseItemsPresenter>
        implements PlaceholderView {

    private String tagId;
    private Context context;
    LRecyclerView recyclerView;
    MultiTypeStudyAdapter adapter;
    private ArrayList<StudyViewHolderData> items;

    /**
     * 获取实例
     */
    public static EStudyChoicenessFragment newInstance(String tagId) {
        EStudyChoicenessFragment fragment = new EStudyChoicenessFragment();
        Bundle bundle = new Bundle();
        // The key "tagID" must match the one read back in readArguments.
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
            // tagId stays null when no arguments were set.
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
        setContentView(R.layout.study_choiceness_fragment_layout);
        headerModule.hide();
        readArguments();
        recyclerView = (LRecyclerView) findViewById(R.id.e_study_choiceness_recyclerView);
        // context is set from getActivity() in onAttach(Context) and cleared again in onDestroy().
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));

        StudyHolderFactory holderFactory = new StudyHolderFactory();
        adapter = new MultiTypeStudyAdapter(holderFactory);
        // The LRecyclerView receives the LRecyclerViewAdapter wrapper, while the items are set on
        // the inner MultiTypeStudyAdapter.
        LRecyclerViewAdapter adapterWrapper = new LRecyclerViewAdapter(adapter);

        this.recyclerView.setAdapter(adapterWrapper);
        // The items depend on the tag read by readArguments above, so that call must come first;
        // the list is also kept in the items field.
        items = presenter.buildCourseItems(tagId, "0");
        adapter.setItems(items);

        recyclerView.setOnRefreshListener(new EStudyChoicenessRefreshListener(this));
    }

    @Override
    public void onAttach(Context context) {
        // getActivity() is stored rather than the context passed in.
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    protected CourseItemsPresenter createPresenter() {
        return new CourseItemsPresenter();
    }

    @Override
    public void showError(CacheException error) {
        // A null error shows the fixed "暂无数据" text; otherwise the exception's own message is
        // shown.
        topModule.setErrorText(error == null ? "暂无数据" : error.getMessage());
        topModule.show();
    }

    @Override
    public void showTips(String msg) {
        // The toast uses the activity context stored in onAttach.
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
