/*
 * Lists weak knowledge points grouped by course and starts a timed practice for the selected
 * course. initListeners requests the list through ExamClient. WeakPracticeObserver then fills
 * courseAndPointsList through updateCourseList, or shows a message or error view. The duration
 * buttons call startDoQuestion, which joins the points of the adapter's selectedGroup and launches
 * NewExamDoQuestionActivity.
 */
package com.obdera.talvivel.newexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.talvivel.newexam.bean.NewExamWeakQuesBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.newexam.widget.EmptyStateView;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;
import app.exam.adapter2.WeakPracticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewExamWeakPracticeActivity extends BaseModelActivity implements View.OnClickListener {
    private RecyclerView pointListView;
    private RelativeLayout rootLayout;
    private EmptyStateView messageView;

    private LinearLayout bottomLayout;
    private TextView fifteenMinButton;
    private TextView thirtyMinButton;
    private TextView sixtyMinButton;
    /**
     * Shared with the adapter by reference; updateCourseList clears and refills this same list so
     * the adapter sees new data without being rebuilt.
     */
    List<NewExamWeakQuesBean.CourseAndPointsBean> courseAndPointsList = new ArrayList<>();
    /**
     * Package-visible so WeakPointItemClickListener can set selectedGroup; it stays null until the
     * first successful load.
     */
    WeakPracticeAdapter pointAdapter;
    private RecyclerViewExpandableItemManager expandManager;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * qnum is the text of a duration string resource, sent unchanged as the qnum extra. The method
     * does nothing while no courses are loaded.
     */
    private void startDoQuestion(String qnum) {
        if (ListUtils.isEmpty(courseAndPointsList)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // selectedGroup is used directly as an index into courseAndPointsList and picks the course
        // whose points are practiced.
        NewExamWeakQuesBean.CourseAndPointsBean pointsBean = courseAndPointsList.get(pointAdapter.selectedGroup);

        if (!ListUtils.isEmpty(pointsBean.getPointList())) {
            int count = pointsBean.getPointList().size();
            for (int k = 0; k < count; k++) {
                NewExamWeakQuesBean.CourseAndPointsBean.PointListBean pointBean = pointsBean.getPointList().get(k);
                stringBuilder.append(pointBean.getPointID() + ",");
            }
        }
        // Drops the trailing comma, so points 12, 34 and 56 give "12,34,56". With no points the
        // string stays empty and is still sent.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String pointIdString = stringBuilder.toString();
        Intent intent = new Intent(activity, NewExamDoQuestionActivity.class);
        intent.putExtra("pointIDs", pointIdString);
        intent.putExtra("qnum", qnum);
        intent.putExtra("courseID", pointsBean.getCourseID());
        intent.putExtra("courseName", pointsBean.getCourseName());
        // Exam source 7 and mode 1 are written to preferences before launch, replacing earlier
        // values, because the question screen reads them from there rather than from the intent.
        Preference.getInstance().writeExamFrom(7);
        Preference.getInstance().writeExamMode(1);
        startActivity(intent);
    }
    @Override
    protected void parseArguments() {
        setContentView(R.layout.new_exam_activity_weak_practice_layout);
    }

    @Override
    protected void initTheme() {
        // Relies on initViews having run, since the three duration buttons are null until then.
        titleBar.getLeftButton().setOnClickListener(new WeakPracticeBackClickListener(this));
        errorView.setRetryListener(new WeakPracticeRetryClickListener(this));
        fifteenMinButton.setOnClickListener(this);
        thirtyMinButton.setOnClickListener(this);
        sixtyMinButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each duration button passes its own label resource as qnum; unknown ids fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.bar_left:
                finish();
                break;
            case R.id.tv_load_15:
                startDoQuestion(getString(R.string.fifteen));
                break;
            case R.id.tv_load_30:
                startDoQuestion(getString(R.string.thirty));
                break;
            case R.id.tv_load_60:
                startDoQuestion(getString(R.string.fifty));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        // The load starts as soon as listeners are initialised, so each creation issues one
        // request.
        loadWeakQuestions();
    }

    /**
     * Also called by WeakPracticeRetryClickListener; the loading view shown here is hidden by
     * WeakPracticeObserver when a result arrives.
     */
    final void loadWeakQuestions() {
        showLoadingView();
        ExamClient.getInstance().getExamWeakQuesList(new WeakPracticeObserver(this));
    }

    final void showErrorMessage(String message) {
        // An empty or null message keeps the error view's current text; the error view is shown in
        // either case.
        if (!TextUtils.isEmpty(message)) {
            errorView.setErrorText(message);
        }
        this.showErrorView();
    }
    @Override
    protected void initPresenters() {}

    @Override
    protected void initViews() {
        pointListView = findViewById(R.id.lrv_point_or_paper);
        rootLayout = findViewById(R.id.root_rl);
        ((ErrorView) errorView).getRootLayout().setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 recyclerview 布局方式为竖直
        linearLayoutManager.setReverseLayout(false); // 设置是否反转
        pointListView.setLayoutManager(linearLayoutManager);
        bottomLayout = findViewById(R.id.ll_bottom_layout);
        fifteenMinButton = findViewById(R.id.tv_load_15);
        thirtyMinButton = findViewById(R.id.tv_load_30);
        sixtyMinButton = findViewById(R.id.tv_load_60);
        titleBar.getTitleView().setText(getResources().getString(R.string.question_weak_fight));
        ((TitleBarView) titleBar).applyStatusBarPadding();
    }

    /**
     * The first call builds the adapter, wraps it for expandable groups with every group expanded,
     * and attaches it. Later calls only notify, because the adapter already holds this list.
     */
    void updateCourseList(List<NewExamWeakQuesBean.CourseAndPointsBean> courseAndPoints) {
        courseAndPointsList.clear();
        courseAndPointsList.addAll(courseAndPoints);
        if (pointAdapter == null) {
            pointAdapter = new WeakPracticeAdapter(courseAndPointsList);
            pointAdapter.setItemClickListener(new WeakPointItemClickListener(this));
            // A null saved state means group expansion starts from the default set on the next
            // line rather than a restored one.
            expandManager = new RecyclerViewExpandableItemManager(null);
            expandManager.setDefaultGroupsExpandedState(true);
            wrappedAdapter = expandManager.createWrappedAdapter(pointAdapter);
            pointListView.setAdapter(wrappedAdapter);
            expandManager.attachRecyclerView(pointListView);
        } else {
            pointAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns silently if rootLayout has not been found yet. The EmptyStateView is created once
     * and reused across calls.
     */
    final void showMessageView(CharSequence content, boolean showRetry) {
        if (rootLayout == null) {
            return;
        }
        if (messageView == null) {
            messageView = new EmptyStateView(activity);
            messageView.getActionButton().setOnClickListener(new WeakPracticeCloseClickListener(this));
        }
        messageView.getContentText().setText(content);
        messageView.getSubtitleView().setVisibility(View.GONE);
        // showRetry chooses whether the action button is visible, and which of two icons is shown.
        // When visible, the button finishes the activity through WeakPracticeCloseClickListener.
        if (showRetry) {
            messageView.getActionButton().setVisibility(View.VISIBLE);
            messageView.getIconView().setImageResource(R.drawable.person_four);
        } else {
            messageView.getActionButton().setVisibility(View.GONE);
            messageView.getIconView().setImageResource(R.drawable.person_three);
        }
        // The message view is laid over the whole root layout at match-parent size, covering the
        // list.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(messageView.getView(), params);
    }
}
