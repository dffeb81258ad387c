/*
 * Lists the user's exam records for one column in a list with pull-to-refresh and load-more.
 * initData registers with EventBus, takes the column from the "typeListEntity" argument, sets up
 * the list and its listeners, then calls loadRecords. loadRecords asks ExamClient for page
 * pageIndex of size pageSize and passes the result to a RecordListObserver that holds this
 * fragment. Refresh, load-more, reload and the "update_record_list" event all share pageIndex,
 * pageSize and the two loading flags. Tapping a record opens NewExamDoQuestionActivity in a mode
 * chosen by whether that record was submitted.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamRecordBean;
import com.obdera.talvivel.newexam.bean.NewExamRecordTabBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.newexam.widget.EmptyStateView;
import app.exam.adapter2.RecordAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewExamRecordFragment<S> extends BaseModelFragment {

    LRecyclerView recyclerView;
    private RecordAdapter listAdapter;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Page numbers start at 1, and each page holds 10 records by default.
     */
    int pageIndex = 1;
    int pageSize = 10;
    int defaultPageSize = 10;
    /**
     * When neither isRefreshing nor isLoadingMore is set, loadRecords treats the call as a plain
     * load and pauses the modules first.
     */
    boolean isRefreshing;
    boolean isLoadingMore;

    /**
     * The list handed to RecordAdapter when setupAdapter first builds it.
     */
    List<NewExamRecordBean.RecordListBean> recordList = new ArrayList<>();

    NewExamRecordTabBean.ColumnListBean columnBean;
    private RelativeLayout rootLayout;
    private EmptyStateView emptyView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.new_exam_fragment_record);
        initData();
        initViews();
        bindListeners();

        loadRecords();
    }

    /**
     * Reloads from page 1 with 10 records. The request is marked as a refresh, so loadRecords
     * skips onPauseModules; the int passed with the event is not read.
     */
    @Subscriber(tag = "update_record_list")
    public void updateRecordList(int to) {
        isRefreshing = true;
        pageIndex = 1;
        pageSize = 10;
        loadRecords();
    }

    /**
     * Registers on each call and unregisters in onDestroy. Once columnBean is set it is kept, and
     * the argument is read only while it is still null.
     */
    private void initData() {
        // Registered on every initData and unregistered in onDestroy().
        EventBus.getDefault().register(this);
        if (columnBean == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                columnBean = (NewExamRecordTabBean.ColumnListBean) bundle.getSerializable("typeListEntity");
            }
        }
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_rl);
        recyclerView = (LRecyclerView) findViewById(R.id.lRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.text_color_999999, R.color.text_color_999999, R.color.common_line_color);
        recyclerView.setFooterViewHint(getString(R.string.listview_footer_hint_loading), getString(R.string.listview_footer_hint_nomore), getString(R.string.listview_footer_hint_nonetwork));
        ((ErrorView) topModule).getRootLayout().setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
    }

    /**
     * The first call creates the adapter, wraps it in an LRecyclerViewAdapter and attaches it to
     * the list; later calls only notify the existing adapter that its data changed.
     */
    final void setupAdapter() {
        if (listAdapter == null) {
            listAdapter = new RecordAdapter(getActivity(), recordList);
            listAdapter.setItemClickListener(new RecordItemClickListener(this));

            wrapperAdapter = new LRecyclerViewAdapter(listAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    final void loadRecords() {
        // Runs before the column check, so the empty view is removed even when no request follows.
        hideEmptyView();
        if (TextUtils.isEmpty(columnBean.getColumnType())) return;
        if (!isRefreshing && !isLoadingMore) {
            onPauseModules();
        }
        // 刷新或加载更多
        ExamClient.getInstance().getExamReord(pageIndex + "", pageSize + "", columnBean.getColumnType(), new RecordListObserver(this));
    }

    private void bindListeners() {
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        topModule.setReloadClickListener(new ReloadClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void showError(String error) {
        // An empty message keeps the error text that was already showing; the modules are resumed
        // either way.
        if (!TextUtils.isEmpty(error)) {
            topModule.setErrorText(error);
        }
        onResumeModules();
    }

    /**
     * A record with isSubmit "1" opens with exam-from code 9 and mode 2, and carries no paper name
     * or type. Any other record opens with from code 2 and mode 1, plus its name and type. The
     * answer card reads this code back: 2 shows the paper label, and 9 has no case there, so the
     * label is left empty.
     */
    void openRecord(NewExamRecordBean.RecordListBean recordListBean) {
        if (TextUtils.isEmpty(columnBean.getColumnType()) || recordListBean == null) {
            return;
        }
        Intent intent = new Intent(activity, NewExamDoQuestionActivity.class);
        intent.putExtra("type", columnBean.getColumnType());
        intent.putExtra("quesRecordID", recordListBean.getQuesRecordID());
        intent.putExtra("paperViewID", recordListBean.getPaperViewID());

        if ("1".equals(recordListBean.getIsSubmit())) { //已提交
            Preference.getInstance().writeExamFrom(9);
            Preference.getInstance().writeExamMode(2);
        } else {  //未提交
            intent.putExtra("paperViewName", recordListBean.getPaperName());
            intent.putExtra("paperType", recordListBean.getPaperType());
            Preference.getInstance().writeExamFrom(2);
            Preference.getInstance().writeExamMode(1);
        }

        startActivity(intent);
    }

    /**
     * The empty view is created once and then reused. hideEmptyView removes it again, and
     * loadRecords calls hideEmptyView before each request.
     */
    final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        // rootLayout is null until initViews runs, and in that case only the list is hidden.
        if (rootLayout == null) return;
        if (emptyView == null) {
            emptyView = new EmptyStateView(activity);
            emptyView.getActionView().setOnClickListener(new BackClickListener(this));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(emptyView.getRootView(), params);
    }

    private void hideEmptyView() {
        recyclerView.setVisibility(View.VISIBLE);
        if (rootLayout == null) return;
        if (emptyView != null)
            rootLayout.removeView(emptyView.getRootView());
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }
}
