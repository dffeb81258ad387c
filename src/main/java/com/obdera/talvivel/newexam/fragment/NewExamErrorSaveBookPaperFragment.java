/*
 * Shows the papers of the error, saved or textbook question set as an expandable list, and starts
 * practice on a chosen paper. initData reads the "type" and "from" arguments, prepares the
 * RecyclerView and retry action, then loadByType sends one ExamClient request, whose observer
 * hands the result to showPapers or showMessage. showPapers keeps one list object that the adapter
 * is built on, and updateAdapter creates that adapter once per view. startQuestionActivity turns a
 * paper's question count into the practice screen or a count-setting screen.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ListUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.activity.NewExamErrorAndFavCountActivity;
import com.obdera.talvivel.newexam.activity.NewExamErrorSaveBookTopicActivity;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;

import java.util.List;

import org.simple.eventbus.EventBus;

import app.exam.adapter2.ErrorPaperAdapter;

public class NewExamErrorSaveBookPaperFragment<S> extends BaseModelFragment {

    /**
     * Starts empty, so a fragment with no arguments bundle takes the default branch of loadByType
     * and loads the error list.
     */
    private String type = "";
    /**
     * Read from the "from" argument (0 when the bundle lacks it) and stored with
     * Preference.writeExamFrom just before a practice screen is started.
     */
    private int from;
    private RecyclerView recyclerView;
    private ErrorPaperAdapter adapter;
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * The expandable wrapper around adapter; this wrapper, not adapter itself, is what the
     * RecyclerView displays.
     */
    private RecyclerView.Adapter wrappedAdapter;

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in readArguments, which runs on every initData, so each
        // created view registers once and unregisters once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.new_exam_fragment_error_save_book);
        //获取bundle数据。
        readArguments();
        //初始化recyclerView
        initRecyclerView();
        setupStateView();
        loadByType();
    }

    private void readArguments() {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            from = bundle.getInt("from");
        }
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.lrv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The tab pager's new adapter (update_count after a deletion) builds this view again, so
        // the new list gets its own adapter when its data arrives.
        adapter = null;
        ((ErrorView) topModule).getRootLayout().setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
    }

    private void setupStateView() {
        topModule.setRetryListener(new ErrorSaveBookPaperRefreshClickListener(this));
    }

    /**
     * Every load first calls onPauseModules; the matching onResumeModules only comes through
     * showMessage, on an empty result or an error.
     */
    final void loadByType() {
        onPauseModules();
        //判断type来确认请求哪一个列表，未知类型按错题集处理
        switch (type) {
            case "error_topic"://错题集
            default:
                loadErrorPaperList();
                break;
            case "save_topic"://收藏的试题
                loadSavePaperList();
                break;
            case "book_topic"://按教材做题
                loadBookPaperList();
                break;
        }
    }

    private void loadErrorPaperList() {
        // Each request gets a new observer that holds this fragment; the three list types use
        // three different observer classes.
        ExamClient.getInstance().getExamErrorPaperList(new ErrorSaveBookPaperListObserver(this));
    }

    private void loadSavePaperList() {
        ExamClient.getInstance().getExamSavePaperList(new ErrorSaveBookPaperRefreshObserver(this));
    }

    private void loadBookPaperList() {
        ExamClient.getInstance().getExamBookPaperList(new ErrorSaveBookPaperMoreObserver(this));
    }


    /**
     * The list object the adapter was constructed with. Once an adapter exists, showPapers refills
     * this same object instead of replacing it.
     */
    List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centerAndPapers;

    private void updateAdapter() {
        // The adapter and expandable wrapper are created once for each view (initRecyclerView
        // clears it). Later updates of the same view just notify the existing adapter.
        if (adapter == null) {
            // centerAndPapers is non-null and non-empty here, because showPapers returns before
            // this point on an empty result.
            adapter = new ErrorPaperAdapter(centerAndPapers);
            adapter.setListener(new ErrorSaveBookPaperItemClickListener(this));

            // No saved state is passed, so groups start in their default expanded or collapsed
            // state each time a view builds its adapter.
            expandableManager = new RecyclerViewExpandableItemManager(null);
            wrappedAdapter = expandableManager.createWrappedAdapter(adapter);
            recyclerView.setAdapter(wrappedAdapter);
            // The manager is attached only after the wrapped adapter has been set on the
            // RecyclerView.
            expandableManager.attachRecyclerView(recyclerView);
        } else {
            // showPapers has already refilled the list the adapter was built with, so a full
            // data-set change shows the new papers.
            adapter.notifyDataSetChanged();
        }
    }


    void startQuestionActivity(String counts, String courseId, String paperId) {
        int allQuesCount = 0;
        // A null or non-numeric count throws here and leaves allQuesCount at 0, so the check below
        // treats it as a paper with no questions.
        try {
            allQuesCount = Integer.valueOf(counts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //可做题数量为0时
        if (allQuesCount == 0) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.new_exam_no_question));
            return;
        }
        Intent intent;
        //可做题目数量不超过100时，直接跳做题页，带上开始结束值（1—allQuesCount）；大于100，先跳设置页
        if (allQuesCount <= 100) {
            intent = new Intent(activity, NewExamDoQuestionActivity.class);
            intent.putExtra("startNum", 1);
            intent.putExtra("endNum", allQuesCount);
        } else {
            intent = new Intent(activity, NewExamErrorAndFavCountActivity.class);
            intent.putExtra("allQuesCount", allQuesCount);
        }
        // These extras are added to whichever of the two screens was chosen above.
        intent.putExtra("courseID", courseId);
        intent.putExtra("paperViewIDs", paperId);
        // The host activity must be a NewExamErrorSaveBookTopicActivity or this cast throws. Its
        // isDoQuestion flag is sent as an extra and is also stored below as exam mode 1 for true
        // or 2 for false.
        intent.putExtra("doQuestion", ((NewExamErrorSaveBookTopicActivity) activity).isDoQuestion());
        // Both preference writes happen before startActivity, so they are already stored when the
        // next screen starts.
        Preference.getInstance().writeExamFrom(from);
        Preference.getInstance().writeExamMode(((NewExamErrorSaveBookTopicActivity) activity).isDoQuestion() ? 1 : 2);
        startActivity(intent);
    }

    void showPapers(NewExamErrorSaveBookPaperBean bookPaperBean) {
        // An empty result shows the no-data text with isError false and leaves the current list
        // and adapter as they were.
        if (ListUtils.isEmpty(bookPaperBean.getCenterAndPapers())) {
            showMessage(getResources().getString(R.string.no_data), false);
            return;
        }

        // When an adapter already exists, the first list object is cleared and refilled. Before
        // that, the result's own list is kept as it is.
        if (adapter != null && centerAndPapers != null) {
            centerAndPapers.clear();
            centerAndPapers.addAll(bookPaperBean.getCenterAndPapers());
        } else {
            centerAndPapers = bookPaperBean.getCenterAndPapers();
        }
        //页面不为空，加载数据。
        updateAdapter();
    }

    /**
     * An empty message keeps the previous error text. isError only switches the error view's
     * visibility, and onResumeModules closes the onPauseModules call made in loadByType.
     */
    void showMessage(String message, boolean isError) {
        if (!TextUtils.isEmpty(message)) {
            topModule.setErrorText(message);
        }
        topModule.setErrorVisible(isError);
        onResumeModules();
    }

}
