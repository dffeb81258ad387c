/*
 * Loads the knowledge-point catalog for one question-bank type into an expandable list and lets
 * the user mark courses. The type is read from the arguments in onCreate. initView routes a
 * PointCatalogAdapter through an expandable item manager and asks PointListPresenter for the list,
 * whose result arrives in showErrorBookPoints. ExportPointItemListener flips selection flags in
 * pointList and drives expansion, and getSelectedCourseIds reads those flags back as one
 * comma-separated string.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.fragment.BasePresenterFragment;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;
import cache.CacheException;
import app.common.ui.ToastUtils;
import app.questionbank.exam.PointListPresenter;
import app.questionbank.home.view.PointView;
import talvivel.exam.ui.adapter.PointCatalogAdapter;

import java.util.List;

/**
 * Description ：知识点目录加载
 */
public class QuestionBankExportPointFragment extends BasePresenterFragment<PointListPresenter> implements PointView {

    private Context context;
    private RecyclerView recyclerView;

    /**
     * pointAdapter, expandableManager and pointList are package-visible because
     * ExportPointItemListener reads and changes them.
     */
    PointCatalogAdapter pointAdapter;
    private RecyclerView.Adapter adapter;
    RecyclerViewExpandableItemManager expandableManager;
    List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> pointList;

    private String quesType;//传递题库类型

    public static QuestionBankExportPointFragment newInstance(String quesType) {
        QuestionBankExportPointFragment questionBankExportPointFragment = new QuestionBankExportPointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quesType", quesType);
        questionBankExportPointFragment.setArguments(bundle);
        return questionBankExportPointFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments quesType stays null and is still passed to the presenter.
            quesType = arguments.getString("quesType");
        }
    }

    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        setContentView(R.layout.question_bank_export_topic_viewpager_adapter_item_layout);

        initView();
    }

    private void initView() {
        headerModule.hide();
        recyclerView = (RecyclerView) findViewById(R.id.export_topic_recyclerView);
        // A null saved state means no earlier expansion state is restored.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        pointAdapter = new PointCatalogAdapter();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The RecyclerView gets the manager's wrapped adapter rather than pointAdapter, so the
        // manager maps flat positions to groups and children. Change animations are turned off
        // just above, so in-place updates such as a toggled flag redraw without a change
        // animation.
        adapter = expandableManager.createWrappedAdapter(pointAdapter);
        recyclerView.setAdapter(adapter);
        expandableManager.attachRecyclerView(recyclerView);
        expandableManager.expandAll();
        loadData();

        pointAdapter.setListener(new ExportPointItemListener(this));
    }

    private void loadData() {
        presenter.loadPointList(quesType);
    }

    @Override
    protected PointListPresenter createPresenter() {
        return new PointListPresenter();
    }


    @Override
    public void showErrorBookPoints(List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> courseAndPointsBeanList) {
        pointList = courseAndPointsBeanList;
        // Results can arrive before initView has created the adapter; in that case only pointList
        // is kept.
        if (pointAdapter != null) {
            pointAdapter.setCourses(courseAndPointsBeanList);
        }
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }

    /**
     * Joins the IDs of the courses whose flag is set, in list order and separated by commas, then
     * cuts off the trailing comma. With IDs 3 and 7 selected, the builder holds "3,7," and the
     * result is "3,7". With no list or no selection, the result is an empty string.
     */
    public String getSelectedCourseIds() {
        StringBuilder courseIdsSb = new StringBuilder();
        if (pointList != null) {
            for (int i = 0; i < pointList.size(); i++) {
                if (pointList.get(i).isSelectFlag()) {
                    courseIdsSb.append(pointList.get(i).getCourseID()).append(",");
                }
            }
        }

        String courseIds = courseIdsSb.toString();
        if (!TextUtils.isEmpty(courseIds) && courseIds.length() > 0) {
            return courseIds.substring(0, courseIds.length() - 1);
        } else {
            return "";
        }
    }

    @Override
    public void showError(CacheException e) {
        // A null exception shows a fixed fallback text, and succeed false marks the message as a
        // failure.
        showToast(e == null ? "暂无数据" : e.getMessage(), false);
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.show(context, msg);
    }

    private void showToast(String error, boolean succeed) {
        topModule.setMessage(error);
        topModule.setSucceed(succeed);
        topModule.show();
    }

}
