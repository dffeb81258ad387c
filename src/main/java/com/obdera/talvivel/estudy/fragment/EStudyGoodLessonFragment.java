/*
 * Lists courses for the tag id in its arguments, loaded by an LbCoursePresenter into a
 * GoodLessonAdapter that is wrapped for an LRecyclerView. Row clicks go to an item listener
 * holding this fragment. The view callbacks showAgreement and showEmptyView both act on the course
 * at the field position: the first shows its agreement tagged with downloadTag, the second opens
 * the course player. The fragment is registered with Aria from onCreate to onDestroy, and
 * onDownloadComplete opens the downloaded agreement only when the task matches both the stored
 * agreement and downloadTag.
 */
package com.obdera.talvivel.estudy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.course.activity.CoursePlayerActivity;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.estudy.activity.LoadCourseDataActivity;
import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseForLbInfo;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import app.common.util.AppUtils;
import app.course.presenter.LbCoursePresenter;
import app.study.adapter.GoodLessonAdapter;
import cache.CacheException;
import app.common.ui.ToastUtils;
import study.contract.MyLiveCourseView;

import java.util.List;

public class EStudyGoodLessonFragment extends BasePresenterFragment<LbCoursePresenter> implements MyLiveCourseView {
    private String tagId;
    private RelativeLayout rootView;
    private LRecyclerView recyclerView;
    private GoodLessonAdapter adapter;
    private GetCourseAgreementData.ResultBean.AgreementMapBean agreement;
    /**
     * Passed to showAgreement and compared with a finished task's extend field, so only downloads
     * tagged with this class name open the agreement file.
     */
    private String downloadTag = EStudyGoodLessonFragment.class.getName();
    /**
     * Null until getMyCourseForLbSuccess; showAgreement and showEmptyView both read
     * courses.get(position), so they need a loaded list and a position inside it.
     */
    List<GetMyCourseForLbInfo.ResultBean.CourseListBean> courses;
    int position;

    private void initViews() {
        rootView = findViewById(R.id.study_good_lesson_rootView);
        recyclerView = findViewById(R.id.e_study_good_lesson_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(activity));
        adapter = new GoodLessonAdapter();

        // LRecyclerView takes the wrapper, while the data still goes into the inner
        // GoodLessonAdapter through setCourseList.
        LRecyclerViewAdapter viewAdapterWrapper = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(viewAdapterWrapper);
        // Loading starts here with tagId, which initData reads from the arguments just before.
        presenter.loadLbCourses(tagId);

        adapter.setItemClickListener(new EStudyGoodLessonItemListener(this));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, tagId stays null and is passed to loadLbCourses as is.
            tagId = arguments.getString("tagID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from Aria after the super call. This pairs with the register in onCreate().
        Aria.download(this).unRegister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Aria registration lets finished downloads reach onDownloadComplete; onDestroy undoes it.
        Aria.download(this).register();
    }

    @Override
    public void getMyCourseForLbSuccess(List<GetMyCourseForLbInfo.ResultBean.CourseListBean> courseList) {
        this.courses = courseList;
        adapter.setCourseList(courseList);
    }

    @Override
    public void hideDialogView() {
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.study_good_lesson_fragment_layout);
        headerModule.hide();
        readArguments();
        initViews();
    }

    @Override
    public void showDialogView() {
        AppUtils.showLoadingDialog(activity, "请稍候...");
    }

    @Override
    public void showError(CacheException error) {
        topModule.setRetryVisible(false);
        // The retry button stays hidden, and a null error shows a fixed placeholder text instead
        // of a message.
        topModule.setErrorText(error == null ? "暂无数据" : error.getMessage());
        topModule.show();
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    protected LbCoursePresenter createPresenter() {
        return new LbCoursePresenter();
    }

    /**
     * Stores the tag id under "tagID", the key readArguments reads back.
     */
    public static EStudyGoodLessonFragment newInstance(String tagid) {
        EStudyGoodLessonFragment fragment = new EStudyGoodLessonFragment();
        Bundle b = new Bundle();
        b.putString("tagID", tagid);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void showAgreement(GetCourseAgreementData.ResultBean.AgreementMapBean agreementMapBean) {
        // Kept so onDownloadComplete can match the finished task against the agreement's URL.
        this.agreement = agreementMapBean;
        AppUtils.showAgreement(rootView, agreementMapBean, courses.get(position).getCourseID(), downloadTag);
    }

    void onDownloadComplete(DownloadTask task) {
        // The loading dialog closes on every completion, whether it matches or not.
        AppUtils.dismissLoadingDialog();
        if (agreement == null) {
            return;
        }
        // Opens the file only when the task key equals the agreement URL and the extend field
        // equals downloadTag; TextUtils.equals counts two nulls as equal.
        if (TextUtils.equals(task.getKey(), agreement.getAgreementUrl()) && TextUtils.equals(task.getExtendField(), downloadTag)) {
            LoadCourseDataActivity.start(activity, task.getDownloadPath(), task.getTaskName());
        }
    }

    @Override
    public void showEmptyView() {
        // Builds a CourseCw from the selected course's cw id, course id, title and teacher name,
        // and sends it to the player under the "cware" extra.
        CourseCw cw = new CourseCw();
        cw.setCwID(courses.get(position).getCwID());
        cw.setCourseid(courses.get(position).getCourseID());
        cw.setTitle(courses.get(position).getSelCourseTitle());
        cw.setTName(courses.get(position).getTeacherName());

        Intent intent = new Intent(activity, CoursePlayerActivity.class);
        intent.putExtra("cware", cw);
        activity.startActivity(intent);

    }
}
