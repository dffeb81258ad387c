/*
 * Shows the knowledge points of the error, saved or textbook question set, grouped by course in an
 * expandable list, and starts practice on a chosen point. initData reads the "type" and "from"
 * arguments, prepares the RecyclerView and retry action, then loadByType sends one ExamClient
 * request, whose observer hands the result to showPoints or showMessage. showPoints keeps one list
 * object that the adapter is built on, and updateAdapter creates that adapter once per view.
 * startQuestionActivity turns a point's question count into the practice screen or a count-setting
 * screen.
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
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;

import java.util.List;

import org.simple.eventbus.EventBus;

import app.exam.adapter2.ErrorPointAdapter;

public class NewExamErrorSaveBookPointFragment<S> extends BaseModelFragment {

    /**
     * Starts empty, so a fragment with no arguments bundle falls into the default branch of
     * loadByType and loads the error point list.
     */
    private String type="";
    /**
     * Read from the "from" argument (0 when the bundle lacks it) and written with
     * Preference.writeExamFrom right before a practice screen is started.
     */
    private int from;
    private RecyclerView recyclerView;
    private ErrorPointAdapter adapter;
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * Expandable wrapper around adapter; the RecyclerView displays this wrapper, not the plain
     * adapter.
     */
    private RecyclerView.Adapter wrappedAdapter;

    @Override
    public TitleBar createHeaderModule() {
        return null;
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
        // Registration happens on every initData. There is no onDestroyView override here, so no
        // unregister call appears in this class.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle!=null) {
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
        topModule.setRetryListener(new ErrorSaveBookPointRefreshClickListener(this));
    }

    /**
     * Each load first calls onPauseModules; the matching onResumeModules only comes through
     * showMessage, on an empty result or an error.
     */
    final void loadByType(){
        onPauseModules();
        //判断type来确认请求哪一个列表，未知类型按错题集处理
        switch (type) {
            case "error_topic"://错题集
            default:
                loadErrorPointList();
                break;
            case "save_topic"://收藏的试题
                loadSavePointList();
                break;
            case "book_topic"://按教材做题
                loadBookPointList();
                break;
        }
    }

    private void loadErrorPointList() {
        // A new observer holding this fragment is created for each request; each list type has its
        // own observer class.
        ExamClient.getInstance().getExamErrorPointList(new ErrorSaveBookPointListObserver(this));
    }

    private void loadSavePointList() {
        ExamClient.getInstance().getExamSavePointList(new ErrorSaveBookPointRefreshObserver(this));
    }

    private void loadBookPointList() {
        ExamClient.getInstance().getExamBookPointList(new ErrorSaveBookPointMoreObserver(this));
    }


    /**
     * The list object handed to the ErrorPointAdapter constructor. After the adapter exists,
     * showPoints changes the contents of this object instead of replacing the reference.
     */
    List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> courseAndPoints;

    private void updateAdapter() {
        // The adapter and expandable wrapper are created once for each view (initRecyclerView
        // clears it). Later updates of the same view just notify the existing adapter.
        if (adapter == null) {
            // courseAndPoints is non-null and non-empty here, because showPoints returns early on
            // an empty result.
            adapter = new ErrorPointAdapter(courseAndPoints);
            adapter.setListener(new ErrorSaveBookPointItemClickListener(this));

            // No saved state is passed, so each newly built adapter starts with its groups in
            // their default expansion state.
            expandableManager = new RecyclerViewExpandableItemManager(null);
            wrappedAdapter = expandableManager.createWrappedAdapter(adapter);
            recyclerView.setAdapter(wrappedAdapter);
            // The manager is attached only after the wrapped adapter is set on the RecyclerView.
            expandableManager.attachRecyclerView(recyclerView);
        }else{
            // The list the adapter was built with has already been updated in showPoints, so a
            // full data-set change shows the new points.
            adapter.notifyDataSetChanged();
        }
    }

    void startQuestionActivity(String counts, String courseId, String pointId) {
        int allQuesCount = 0;
        // A null or non-numeric count throws here and leaves allQuesCount at 0, which the next
        // check treats as a point with no questions.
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
            intent.putExtra("startNum",1);
            intent.putExtra("endNum",allQuesCount);
        } else {
            intent = new Intent(activity, NewExamErrorAndFavCountActivity.class);
            intent.putExtra("allQuesCount",allQuesCount);
        }
        // These extras go on whichever screen was chosen. Point IDs travel under "pointIDs", where
        // the paper fragment uses "paperViewIDs".
        intent.putExtra("courseID", courseId);
        intent.putExtra("pointIDs",pointId);
        // The cast requires the host to be a NewExamErrorSaveBookTopicActivity. Its isDoQuestion
        // flag is sent as an extra and stored below as mode 1 for true or 2 for false.
        intent.putExtra("doQuestion", ((NewExamErrorSaveBookTopicActivity)activity).isDoQuestion());
        // Both preferences are written before startActivity, so they are already stored when the
        // next screen starts.
        Preference.getInstance().writeExamFrom(from);
        Preference.getInstance().writeExamMode(((NewExamErrorSaveBookTopicActivity)activity).isDoQuestion()?1:2);

        startActivity(intent);
    }

    void showPoints(NewExamErrorSaveBookPointBean bookPointBean) {
        // An empty result shows the no-data text with isError false and leaves the current list
        // and adapter untouched.
        if(ListUtils.isEmpty(bookPointBean.getCourseAndPoints())){
            showMessage(getResources().getString(R.string.no_data),false);
            return;
        }
        List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> points = bookPointBean.getCourseAndPoints();
        // An existing adapter keeps its list, so that list takes the new points in place.
        if (courseAndPoints == null || adapter == null) {
            courseAndPoints = points;
        } else if (courseAndPoints != points) {
            courseAndPoints.clear();
            courseAndPoints.addAll(points);
        }
        //页面不为空，加载数据。
        updateAdapter();
    }

    /**
     * An empty message keeps the earlier error text. isError only sets the error view's
     * visibility, and onResumeModules closes the pause started in loadByType.
     */
    void showMessage(String message, boolean isError) {
        if (!TextUtils.isEmpty(message)) {
            topModule.setErrorText(message);
        }
        topModule.setErrorVisible(isError);
        onResumeModules();
    }

}
