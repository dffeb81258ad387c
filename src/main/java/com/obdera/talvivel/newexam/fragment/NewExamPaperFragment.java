/*
 * Shows the paper views of one paper group, passed in by the exam home screen, as a vertical list
 * with a footer; the bottom practice bar is hidden and pull-to-refresh is off. initData reads the
 * arguments, sets up the list and binds the data, or shows a no-data status. Item taps go through
 * PaperViewClickCallback. requestExamCost shows a loading dialog and sends a cost request whose
 * result reaches PaperActionCallback. startDoQuestion opens the answering screen for one paper
 * view.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;
import app.exam.adapter.PaperAdapter;
import exam.api.ExamRequestType;
import exam.model.ExamRequestModel;

import java.util.List;

/**
 * 显示试卷列表的view，被习题首页显示
 * <p>
 */
public class NewExamPaperFragment<S> extends BaseModelFragment {


    //一、数据类
    //上一层传递的二级接口内部对象
    PaperSecondThreeLevelBean.PaperListBean paper;
    //上一层传递的当前课程
    FirstLevelBeanCourse currentCourse;
    //依附的context
    Context context;
    boolean hasData;
    //二、网络请求
    //2.1 cost费用请求
    private ExamRequestModel<S> costRequest;
    //cost对话框
    LoadingDialog loadingDialog;
    //三、recylerView
    //3.1数据
    int pageIndex = 1;
    int pageSize = 200;

    //3.2Adapter
    //paper实体相关Adapter
    private PaperAdapter paperAdapter;
    /**
     * Wraps paperAdapter so a footer view can be shown below the items.
     */
    private LRecyclerViewAdapter headerAdapter;
    //底部按钮
    private LinearLayout bottomLayout;
    //四、几个界面元素
    private LRecyclerView recyclerView;
    private View footerView;


    final void onRefresh() {
    }


    /**
     * The first call builds the adapter from views. Later calls only refresh the existing adapter
     * and do not read views. Each call wraps it in a new footer adapter and sets that on the list.
     */
    private void showPaperViews(List<PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean> views) {
        if (paperAdapter == null) {
            paperAdapter = new PaperAdapter(getActivity(), views);
            //增加回调
            paperAdapter.setItemClickListener(new PaperViewClickCallback(this));
        } else {
            paperAdapter.notifyDataSetChanged();
        }
        headerAdapter = new LRecyclerViewAdapter(paperAdapter);
        headerAdapter.addFooterView(footerView);
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * 隐藏底部按钮
     */
    private void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }


    /**
     * A missing paper or an empty paper-view list shows the no-data status instead of the list.
     */
    private void bindPaperData() {
        if (paper != null) {
            if (!ListUtils.isEmpty(paper.getPaperViews())) {
                showPaperViews(paper.getPaperViews());
            } else {
                showStatus(getResources().getString(R.string.no_data), false);
            }
        } else {
            showStatus(getResources().getString(R.string.no_data), false);
        }
    }

    private void initRecyclerView() {
        // This layout is shared with NewExamPointFragment; here the bottom bar is hidden instead
        // of shown.
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_point_or_paper);
        //布局类型1为竖直
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        //设置底部未更多数据文字
        footerView = View.inflate(getActivity(), R.layout.new_exam_view_empty_footer, null);
        //练习模块
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        hideBottomLayout();

    }

    /**
     * 读取传参
     */
    private void readArguments() {
        // Reads the arguments only while paper is unset, so a second initData keeps the paper
        // already held.
        if (paper == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                paper = (PaperSecondThreeLevelBean.PaperListBean) bundle.getSerializable("data");
                currentCourse = (FirstLevelBeanCourse) bundle.getSerializable("currentCourse");
            }
        }

    }

    private void setListeners() {
        //刷新头
        recyclerView.setOnRefreshListener(new PaperRefreshCallback(this));
        // The refresh callback is set, but pull-to-refresh is turned off.
        recyclerView.setPullRefreshEnabled(false);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are read before the list is bound, and the list is set up before listeners are
        // attached to it.
        setContentView(R.layout.new_exam_fragment_law_and_simulation);
        readArguments();
        initRecyclerView();
        setListeners();
        bindPaperData();
    }

    /**
     * 去答题
     */
    void startDoQuestion(PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean paperView) {
        // Returns without doing anything after onDetach has cleared context.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("paperViewID", paperView.getPaperViewID());
        intent.putExtra("paperViewName", paperView.getPaperViewName());
        // The course ID is sent as "paperType". currentCourse comes from the arguments and must be
        // present.
        intent.putExtra("paperType", currentCourse.getCourseID());
        // Saves 2 as the exam source and 1 as the mode; NewExamPointFragment saves 1 and 1.
        Preference.getInstance().writeExamFrom(2);
        Preference.getInstance().writeExamMode(1);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing context here lets startDoQuestion tell that the fragment is detached.
        this.context = null;
    }

    //二级view的头部headerModule，申明为空
    @Override
    public TitleBar createHeaderModule() {
        return null;
    }



    /**
     * 显示view层状态
     *
     * @param msg            msg显示信息
     * @param isErrorLogView 是否显示查看错误日志按钮
     */
    private void showStatus(String msg, boolean isErrorLogView) {
        topModule.setErrorText(msg);
        topModule.showErrorLogView(isErrorLogView);
        topModule.showView();
    }

    /**
     * 请求cost列表
     */
    void requestExamCost(PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean paperView) {
        // The dialog is built once with the attached context, then shown again on later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.dialog_untran);
        }
        loadingDialog.show();
        // Sends "type" "3" and the paper view ID as "rId". The callback is given the same
        // paperView, so the result can be tied back to it.
        costRequest = new ExamRequestModel<S>(ExamRequestType.EXAM_COST_RUIDOU,
                new PaperActionCallback(this, paperView));
        costRequest.getParams()
                .addParam("type", "3");
        costRequest.getParams()
                .addParam("rId", paperView.getPaperViewID() + "");
        costRequest.request();
    }


}
