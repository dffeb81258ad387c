/*
 * Shows one teacher's profile as a header above a paged list of that teacher's courses. initViews
 * inflates the header into the list and keeps its views in public fields that showTeacherInfo
 * fills. initPresenters reads teacher_id from the intent and requests page 0 through
 * loadTeacherDetail. EventBus registers in parseArguments and unregisters in onDestroy, and a tap
 * on the header toggle flips expanded to show or hide the career text.
 */
package com.obdera.talvivel.home.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.user.response.TeacherDetailResponse;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import talvivel.ui.adapter.TeacherCourseAdapter;
import app.common.ui.ScreenUtils;
import lib.shared.module.net.request.RequestManager;

import org.simple.eventbus.EventBus;

public class MainTeacherDetailActivity extends BaseModelActivity implements View.OnClickListener {

    public ImageView ivTeacherlistPic;
    public ImageView ivTeacherSelect;
    public TextView tvTeacherName;
    public TextView tvTeacherType;
    public TextView tvTeacherDesc;
    public TextView tvTeacherProfile;
    /**
     * Static, so shared by every instance; initPresenters resets it to 0 before the first request.
     */
    static int pageIndex = 0;
    LRecyclerView detailList;
    TeacherCourseAdapter detailAdapter;
    LRecyclerViewAdapter lRecyclerAdapter;
    String teacherId;
    CourseCw courseInfo;
    /**
     * Starts false, so the first tap on the toggle shows the profile text.
     */
    private boolean expanded = false;

    Handler handler = new MainTeacherDetailHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_teacher_select:
                // Each branch flips the flag, swaps the toggle icon and sets the profile text's
                // visibility to match.
                if (expanded) {
                    expanded = false;
                    ivTeacherSelect.setImageDrawable(activity.getResources().getDrawable(R.drawable.list_ms_btn_sq));
                    tvTeacherProfile.setVisibility(View.GONE);
                } else {
                    expanded = true;
                    ivTeacherSelect.setImageDrawable(activity.getResources().getDrawable(R.drawable.list_ms_btn_zk));
                    tvTeacherProfile.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void showTeacherInfo(TeacherDetailResponse.DataBean.TeacherInfoBean teacherInfo) {
        // A null teacher leaves the header as it was.
        if (teacherInfo == null) {
            return;
        }
        // Without a picture path the mrt_ms drawable is set directly; with one, GlideUtil loads
        // the path and is given the same drawable.
        if(teacherInfo.getPicPath()!=null){
            GlideUtil.loadImageInside(activity,ivTeacherlistPic,teacherInfo.getPicPath(),R.drawable.mrt_ms);
        }else{
            ivTeacherlistPic.setImageDrawable(activity.getResources().getDrawable(R.drawable.mrt_ms));
        }
        tvTeacherName.setText(teacherInfo.getTName());
        // The type label is fixed text and does not come from teacherInfo.
        tvTeacherType.setText("主讲教师");
        tvTeacherDesc.setText(teacherInfo.getTEducation());
        tvTeacherProfile.setText(teacherInfo.getTCareer());
    }

    @Override
    protected void initViews() {
        detailList = (LRecyclerView) findViewById(R.id.rcv_teacher_detail_list);

        detailAdapter = new TeacherCourseAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        detailList.setLayoutManager(layoutManager);

        lRecyclerAdapter = new LRecyclerViewAdapter(detailAdapter);
        // Inflated against detailList without attaching, so it gets the list's layout params but
        // joins the list only through addHeaderView.
        View v = LayoutInflater.from(this).inflate(R.layout.header_teacher_detail_layout, detailList, false);
        ivTeacherlistPic = (ImageView) v.findViewById(R.id.iv_teacherlist_pic);
        ivTeacherSelect = (ImageView) v.findViewById(R.id.iv_teacher_select);
        tvTeacherName = (TextView) v.findViewById(R.id.tv_teacher_name);
        tvTeacherType = (TextView) v.findViewById(R.id.tv_teacher_type);
        tvTeacherDesc = (TextView) v.findViewById(R.id.tv_teacher_desc);
        tvTeacherProfile = (TextView) v.findViewById(R.id.tv_teacher_profile);
        // The header is added before setAdapter, so the list starts with it in place.
        lRecyclerAdapter.addHeaderView(v);
        // Only the toggle uses this activity as its click listener; onClick ignores any other id.
        ivTeacherSelect.setOnClickListener(this);
        detailList.setAdapter(lRecyclerAdapter);
        detailList.refresh();
        // Shows the list and hides the error view until a request reports otherwise.
        showContent();
    }

    final void loadTeacherDetail(String pageIndex, String teacherId) {
        showLoadingView();
        // The base loading view stays up until MainTeacherDetailDataCallback answers.
        RequestManager.getInstance().getTeacherDetail(pageIndex, teacherId, new MainTeacherDetailDataCallback(this));
    }

    // ----------------- override methods -----------------

    @Override
    protected void initPresenters() {
        titleBar.getTitleView().setText("讲师详情");
        // A missing teacher_id extra gives null, which is passed on unchanged.
        teacherId = getIntent().getStringExtra("teacher_id");
        pageIndex = 0;
        // Page 0 is sent as the string 0.
        loadTeacherDetail("" + pageIndex, teacherId);
    }

    @Override
    protected void parseArguments() {

        setContentView(R.layout.activity_mainteacher_detail_layout);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ScreenUtils.init(this);

    }


    @Override
    protected void initTheme() {

        errorView.setRetryListener(new MainTeacherDetailRetryClickListener(this));
        titleBar.getBackView().setOnClickListener(new MainTeacherDetailBackListener(this));
        //下拉刷新
        detailList.setOnRefreshListener(new MainTeacherDetailPullRefreshListener(this));
        detailList.setOnLoadMoreListener(new MainTeacherDetailLoadMoreListener(this));
        // courseInfo is created before the item click listener is set.
        courseInfo = new CourseCw();
        lRecyclerAdapter.setOnItemClickListener(new MainTeacherDetailCourseClickListener(this));
    }

    // --------------------------------------------------------------------

    final void showErrorState() {
        // The list is hidden so only the error view remains; showContent reverses both steps.
        detailList.setVisibility(View.GONE);
        showErrorView();
    }

    final void showContent() {
        hideErrorView();
        detailList.setVisibility(View.VISIBLE);
    }


    // ---------------------------------------------------------------------

    @Override
    protected void initListeners() {

    }

}
