/*
 * Loads the exam-paper catalog for one question-bank type into an expandable list grouped by
 * center, and reports which papers belong to selected centers. The type is read from the arguments
 * in onCreate. initView wraps a PaperCatalogAdapter in an expandable item manager and asks
 * PaperListPresenter for papers, which arrive in showErrorBookPapers. PaperExamSelectListener is
 * handed this fragment, which exposes paperAdapter, expandableManager and paperList at package
 * level. getSelectedPaperIds reads the centers' selection flags.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.fragment.BasePresenterFragment;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;
import cache.CacheException;
import app.common.ui.ToastUtils;
import app.questionbank.exam.PaperListPresenter;
import app.questionbank.home.view.ErrorPaperView;
import talvivel.exam.ui.adapter.PaperCatalogAdapter;

import java.util.List;

/**
 * Description ：试卷目录加载
 */
public class QuestionBankPaperExamFragment extends BasePresenterFragment<PaperListPresenter> implements ErrorPaperView {

    private Context context;
    private RecyclerView recyclerView;
    PaperCatalogAdapter paperAdapter;
    private RecyclerView.Adapter adapter;
    RecyclerViewExpandableItemManager expandableManager;
    List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> paperList;
    private String quesType;//传递题库类型

    public static QuestionBankPaperExamFragment newInstance(String quesType) {
        QuestionBankPaperExamFragment questionBankPaperExamFragment = new QuestionBankPaperExamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quesType", quesType);
        questionBankPaperExamFragment.setArguments(bundle);
        return questionBankPaperExamFragment;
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
            // Missing arguments leave quesType null, and it is still sent to the presenter.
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
        // No saved state is given, so no earlier expansion state is restored.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        paperAdapter = new PaperCatalogAdapter();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The wrapped adapter goes on the RecyclerView so the manager can map positions to centers
        // and their papers. Change animations are off just above, so redraws after a selection
        // change skip the change animation.
        adapter = expandableManager.createWrappedAdapter(paperAdapter);
        recyclerView.setAdapter(adapter);
        expandableManager.attachRecyclerView(recyclerView);
        expandableManager.expandAll();
        loadData();

        paperAdapter.setListener(new PaperExamSelectListener(this));
    }

    private void loadData() {
        presenter.loadPaperListByType(quesType);
    }

    @Override
    protected PaperListPresenter createPresenter() {
        return new PaperListPresenter();
    }


    /**
     * Selection works per center: every paper of a selected center is included, and papers of
     * unselected centers never are. Null centers and centers with no paper list are skipped. IDs
     * are joined with commas and the trailing comma is dropped. A selected center with papers 11
     * and 12 and an unselected center with 13 give "11,12". With no match the result is an empty
     * string.
     */
    public String getSelectedPaperIds() {
        StringBuilder paperIdsSb = new StringBuilder();
        if (paperList != null) {
            for (int i = 0; i < paperList.size(); i++) {
                if (paperList.get(i) != null && paperList.get(i).isSelectFlag() && paperList.get(i).getPaperList() != null) {
                    for (int j = 0; j < paperList.get(i).getPaperList().size(); j++) {
                        paperIdsSb.append(paperList.get(i).getPaperList().get(j).getPaperViewID()).append(",");
                    }
                }
            }
        }

        String paperIds = paperIdsSb.toString();
        if (!TextUtils.isEmpty(paperIds) && paperIds.length() > 0) {
            return paperIds.substring(0, paperIds.length() - 1);
        } else {
            return "";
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

    @Override
    public void showError(CacheException e) {
        // A null exception shows a fixed fallback text, flagged as not succeeded.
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

    @Override
    public void showErrorBookPapers(List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centerAndPapersBeanList) {
        // paperList is stored even before the adapter exists; the adapter is updated only once
        // initView has created it.
        paperList = centerAndPapersBeanList;
        if (paperAdapter != null) {
            paperAdapter.setCenters(centerAndPapersBeanList);
        }
    }
}
