/*
 * Study-record screen: a header of summary numbers above a pull-to-refresh, load-more list of
 * course records. initData clears headLoaded and listLoaded, shows the loading view and requests
 * the header and the first page at the same time. hideLoadingView removes the loading view only
 * once both flags are true. loadRecords sends pageNumber and pageSize as strings, and
 * refreshRecordList pushes the records list into the adapter. Tapping a record leads to
 * openCourse, which opens the course player.
 */
package com.obdera.talvivel.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.talvivel.course.activity.CoursePlayerActivity;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.user.bean.StudyRecordCourseRecordBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

import talvivel.ui.adapter.StudyRecordAdapter;
import user.api.request.StudyRecordApi;

public class UserStudyRecordActivity<S> extends BaseModelFragmentActivity {
    /**
     * The summary header is attached as the list's first row through headerAdapter.
     */
    LRecyclerView recyclerView;
    //  header
    TextView numDateText;
    /**
     * These header texts live in headView, not in the activity layout.
     */
    TextView numVideoText;
    TextView numPapersText;
    TextView numQuestionsText;
    TextView numPercentageText;

    private View headView;
    private StudyRecordAdapter recordAdapter;
    private LinearLayout bottomEmptyLayout;
    private Button goStudyButton;
    private RelativeLayout listLayout;

    /**
     * Created once, on the first refreshRecordList call, wrapping recordAdapter with headView as
     * its header.
     */
    private LRecyclerViewAdapter headerAdapter = null;
    /**
     * Records requested per page; sent as a string together with pageNumber.
     */
    int pageSize = 20;
    /**
     * Starts at 1 for the first page.
     */
    int pageNumber = 1;
    int maxPageSize = 20;
    boolean isRefreshing, isLoadingMore;

    /**
     * Handed to the adapter's setRecords on every refreshRecordList call.
     */
    List<StudyRecordCourseRecordBean.RecordListBean> records = new ArrayList<>();

    /**
     * Both are cleared in initData and must both be true before hideLoadingView reveals the list.
     */
    boolean headLoaded, listLoaded;


    /**
     * The reply goes to StudyRecordHeadObserver.
     */
    public void getStudyRecordHeadData() {
        StudyRecordApi.getInstance().fetchStudyRecordHead(new StudyRecordHeadObserver(this));
    }

    /**
     * The null check covers calls made before initViews has assigned bottomEmptyLayout.
     */
    public void hideBottomEmptyView() {
        if (bottomEmptyLayout != null)
            bottomEmptyLayout.setVisibility(View.GONE);
    }

    public void showBottomEmptyView() {
        if (bottomEmptyLayout != null)
            bottomEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list first so that only the error view is visible.
     */
    @Override
    public void showErrorView() {
        listLayout.setVisibility(View.GONE);
        super.showErrorView();
    }

    /**
     * If only headLoaded is true, a call does nothing and the loading view stays. A later call
     * with both flags true shows listLayout and removes the loading view.
     */
    @Override
    public void hideLoadingView() {
        if (headLoaded && listLoaded) {
            listLayout.setVisibility(View.VISIBLE);
            super.hideLoadingView();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_study_record);
    }

    /**
     * Wires refresh, load-more, the go-study button in the header, the back button and the error
     * view's retry to their listener classes.
     */
    @Override
    protected void initListeners() {
        recyclerView.setOnRefreshListener(new StudyRecordRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new StudyRecordLoadMoreListener(this));

        goStudyButton.setOnClickListener(new StudyRecordHomeClickListener(this));
        titleBar.getLeftView().setOnClickListener(new StudyRecordCloseClickListener(this));
        errorView.setRetryClickListener(new StudyRecordRetryClickListener(this));
    }

    @Override
    protected void initTitle() {
        titleBar.getTitleView().setText(getResources().getText(R.string.study_record));
    }

    /**
     * Both requests go out without waiting on each other, so either reply may arrive first.
     */
    @Override
    protected void initData() {
        headLoaded = false;
        listLoaded = false;
        showLoadingView();
        getStudyRecordHeadData();
        loadRecords();
    }

    /**
     * Sets up the list and its footer texts. The header is inflated without a parent and looked up
     * here, but refreshRecordList attaches it to the list later.
     */
    @Override
    protected void initViews() {
        ((TitleBarView) titleBar).applyStatusBarPadding();
        ((ErrorView) errorView).getRootLayout().setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        listLayout = (RelativeLayout) findViewById(R.id.ll_list);
        recyclerView = (LRecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        //下拉箭头
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.text_color_999999, R.color.text_color_999999, R.color.common_line_color);
        recyclerView.setFooterViewHint(getString(R.string.listview_footer_hint_loading), getString(R.string.listview_footer_hint_nomore), getString(R.string.listview_footer_hint_nonetwork));

        headView = View.inflate(this, R.layout.user_view_study_record_head, null); // header 视图
        numDateText = headView.findViewById(R.id.num_date);
        numVideoText = headView.findViewById(R.id.num_video);
        numPapersText = headView.findViewById(R.id.num_papers);
        numQuestionsText = headView.findViewById(R.id.num_questions);
        numPercentageText = headView.findViewById(R.id.num_percentage);
        bottomEmptyLayout = headView.findViewById(R.id.bottom_empty_ll);
        goStudyButton = headView.findViewById(R.id.go_study);
    }

    /**
     * Requests the page named by pageNumber; the reply goes to StudyRecordCourseObserver.
     */
    final void loadRecords() {
        // 学习记录
        StudyRecordApi.getInstance().fetchCourseRecords(pageNumber + "", pageSize + "", new StudyRecordCourseObserver(this));
    }

    /**
     * The first call builds the adapter, wraps it with the header and sets it on the list. Later
     * calls only replace the records and notify, so the header is added once.
     */
    final void refreshRecordList() {
        if (recordAdapter == null) { // 第一次加载
            recordAdapter = new StudyRecordAdapter();

            recordAdapter.setOnRecordClickListener(new StudyRecordItemClickListener(this));

            recordAdapter.setRecords(records);

            headerAdapter = new LRecyclerViewAdapter(recordAdapter);

            headerAdapter.addHeaderView(headView);

            recyclerView.setAdapter(headerAdapter);

        } else {
            recordAdapter.setRecords(records);
            recordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds a CourseCw from the record's course id, courseware id and name, logs two analytics
     * events, and opens CoursePlayerActivity with it under the "cware" extra.
     */
    void openCourse(StudyRecordCourseRecordBean.RecordListBean record) {
        CourseCw courseCw = new CourseCw();
        courseCw.setCourseid(record.getCourseId());
        courseCw.setCwID(record.getCwId());
        courseCw.setSelCourseTitle(record.getCwareName());
        AnalyticsTracker.trackEventWithParam("点击首页-最新课程", "课程名称", record.getCwareName());
        Intent in = new Intent(activity, CoursePlayerActivity.class);
        AnalyticsTracker.trackEventWithParam("进入课程详情页", "跳转入口", "最新课程");
        in.putExtra("cware", courseCw);
        activity.startActivity(in);
    }
}
