/*
 * Shows the points of one chapter, passed in by the exam home screen, as a vertical list. A bottom
 * bar holds buttons that start a practice of a chosen size. The adapter tracks the point the user
 * selected. A size button then opens the answering screen with the course, that point, the
 * question count and the view type. With no point selected, a toast asks for one.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ListUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;
import app.exam.adapter.ThreeLevelPointAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示章节列表的view，被习题首页显示
 * <p>
 */
public class NewExamPointFragment<S> extends BaseModelFragment implements View.OnClickListener {


    //一、数据类
    //上一层传递的二级接口内部对象
    private PointSecondThreeLevelBean.ChapterListBean chapter;
    //上一层传递的当前课程
    private FirstLevelBeanCourse currentCourse;
    //三、recylerView
    //3.1数据
    int pageIndex = 1;
    int pageSize = 200;
    /**
     * The adapter is given this same list, so adding to it and notifying the adapter updates the
     * screen.
     */
    private List<PointSecondThreeLevelBean.ChapterListBean.PointListBean> points = new ArrayList<>();

    //3.2Adapter
    //point实体相关Adapter
    ThreeLevelPointAdapter pointAdapter;
    private LRecyclerViewAdapter headerAdapter;
    //底部按钮
    private LinearLayout bottomLayout;
    //四、几个界面元素
    private LRecyclerView recyclerView;
    private View footerView;
    private TextView load15Button;
    private TextView load30Button;
    private TextView load60Button;


    final void onRefresh() {
    }

    /**
     * When set, showPoints replaces the list; when clear, it appends. Example: [a, b] plus [c]
     * gives [a, b, c].
     */
    boolean isRefresh;

    //显示多种类型的考题
    private void showPoints(List<PointSecondThreeLevelBean.ChapterListBean.PointListBean> points) {
        if (isRefresh) {
            this.points.clear();
        }
        this.points.addAll(points);
        // The adapter, the footer wrapper and the list binding are made once. Later calls only
        // refresh the adapter.
        if (pointAdapter == null) {
            pointAdapter = new ThreeLevelPointAdapter(getActivity(), this.points);
            //设置选中回调
            pointAdapter.setOnPointClickListener(new PointIndexChangedListener(this));
            headerAdapter = new LRecyclerViewAdapter(pointAdapter);
            headerAdapter.addFooterView(footerView);
            recyclerView.setAdapter(headerAdapter);
        } else {
            pointAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 显示底部按钮
     */
    private void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }


    /**
     * A missing chapter or an empty point list shows the no-data status instead of the list.
     */
    private void bindChapterData() {
        if (chapter != null) {
            if (!ListUtils.isEmpty(chapter.getPointList())) {
                showPoints(chapter.getPointList());
            } else {
                showStatus(getResources().getString(R.string.no_data), false);

            }
        } else {
            showStatus(getResources().getString(R.string.no_data), false);
        }
    }

    private void initRecyclerView() {
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_point_or_paper);
        //布局类型1为竖直
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        //设置底部未更多数据文字
        footerView = View.inflate(getActivity(), R.layout.new_exam_view_empty_footer, null);
        //练习模块
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        load15Button = (TextView) findViewById(R.id.tv_load_15);
        load30Button = (TextView) findViewById(R.id.tv_load_30);
        load60Button = (TextView) findViewById(R.id.tv_load_60);
        // The size buttons are shown here, unlike in NewExamPaperFragment.
        showBottomLayout();

    }

    /**
     * 读取传参
     */
    private void readArguments() {
        // Reads the arguments only while chapter is unset, so a second initData keeps the chapter
        // already held.
        if (chapter == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                chapter = (PointSecondThreeLevelBean.ChapterListBean) bundle.getSerializable(
                        "data");
                currentCourse = (FirstLevelBeanCourse) bundle.getSerializable("currentCourse");
            }
        }

    }

    private void setListeners() {
        //刷新头
        recyclerView.setOnRefreshListener(new PointRefreshCallback(this));
        // The refresh callback is set, but pull-to-refresh is turned off.
        recyclerView.setPullRefreshEnabled(false);
        //底部出题数量按钮
        load15Button.setOnClickListener(this);
        load30Button.setOnClickListener(this);
        load60Button.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are read before binding, and the buttons are found in initRecyclerView before
        // setListeners uses them.
        setContentView(R.layout.new_exam_fragment_law_and_simulation);
        readArguments();
        initRecyclerView();
        setListeners();
        bindChapterData();
    }

    private Intent doQuestionIntent;

    @Override
    public void onClick(View view) {
        // Any view ID that is not a size button keeps the fifteen-question default.
        String num = getString(R.string.fifteen);
        switch (view.getId()) {
            //15
            case R.id.tv_load_15:
                num = getString(R.string.fifteen);
                break;
            //30
            case R.id.tv_load_30:
                num = getString(R.string.thirty);
                break;
            //60
            case R.id.tv_load_60:
                num = getString(R.string.fifty);
                break;
            default:
                break;
        }
        //判断是否选中
        if (pointAdapter == null || pointAdapter.selectedIndex == -1) {
            ToastUtils.showToast(getActivity(), getString(R.string.choose_point));
        } else {
            doQuestionIntent = new Intent(getActivity(), NewExamDoQuestionActivity.class);
            // currentCourse comes from the arguments and must be present once a point is selected.
            doQuestionIntent.putExtra("courseID", currentCourse.getCourseID());
            doQuestionIntent.putExtra("courseName", currentCourse.getCourseName());
            // Only the one selected point's ID is sent.
            doQuestionIntent.putExtra("pointIDs", pointAdapter.selectedPoint.getPointID());
            doQuestionIntent.putExtra("qnum", num);
            doQuestionIntent.putExtra("viewType", currentCourse.getViewType());
            // Saves 1 as the exam source and 1 as the mode; NewExamPaperFragment saves 2 as the
            // source.
            Preference.getInstance().writeExamFrom(1);
            Preference.getInstance().writeExamMode(1);
            startActivity(doQuestionIntent);
        }

    }

    /**
     * 显示view层状态
     *
     * @param msg            msg显示信息
     * @param isErrorLogView 是否显示查看错误日志按钮
     */
    private void showStatus(String msg, boolean isErrorLogView) {
        // Puts the message and the error-log button state on the error view, then shows it over
        // the list.
        topModule.setErrorText(msg);
        topModule.showErrorLogView(isErrorLogView);
        topModule.showView();
    }

    //二级view的头部headerModule，申明为空
    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

}
