/*
 * Lists courses for the tag id in its arguments, loaded by a ZbCoursePresenter into a
 * MyCourseAdapter on a plain RecyclerView. Row clicks go to an item listener holding this
 * fragment. The view callbacks showAgreement and showEmptyView act on the course at the field
 * position: the first shows its agreement tagged with downloadTag, the second opens that course's
 * chapter list. Aria registration lasts from onCreate to onDestroy, and onDownloadComplete opens
 * the agreement file only for a matching task.
 */
package com.obdera.talvivel.estudy.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.activity.LiveCourseChapterListActivity;
import com.obdera.talvivel.estudy.activity.LoadCourseDataActivity;
import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseForZbInfo;
import com.talrivel.talvivel.R;

import app.common.util.AppUtils;
import app.course.presenter.ZbCoursePresenter;
import app.study.adapter.MyCourseAdapter;
import cache.CacheException;
import app.common.ui.ToastUtils;
import study.contract.MyRecordedCourseView;

import java.util.List;

public class EStudyMyCourseFragment extends BasePresenterFragment<ZbCoursePresenter> implements MyRecordedCourseView {
    private String tagId;
    private RecyclerView recyclerView;
    MyCourseAdapter adapter;
    RelativeLayout rootView;
    /**
     * Null until getMyLiveCourseSuccess; showAgreement and showEmptyView read
     * courses.get(position), so both need a loaded list and an in-range position.
     */
    List<GetMyCourseForZbInfo.ResultBean.CourseListBean> courses;
    int position;
    private GetCourseAgreementData.ResultBean.AgreementMapBean agreement;
    /**
     * Sent with showAgreement and checked against a task's extend field, so only downloads
     * carrying this class name count.
     */
    private String downloadTag = EStudyMyCourseFragment.class.getName();

    private void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.study_my_course_fragment_rootView);
        recyclerView = findViewById(R.id.study_my_course_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(activity));
        adapter = new MyCourseAdapter();
        recyclerView.setAdapter(adapter);
        // The load begins as soon as the views exist, using the tagId that initData has just read.
        presenter.loadZbCourses(tagId);

        adapter.setItemClickListener(new EStudyMyCourseItemListener(this));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave tagId null for loadZbCourses.
            tagId = arguments.getString("tagID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the Aria register in onCreate().
        Aria.download(this).unRegister();
    }

    @Override
    public void getMyLiveCourseSuccess(List<GetMyCourseForZbInfo.ResultBean.CourseListBean> courseList) {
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
        setContentView(R.layout.study_my_course_fragment_layout);
        headerModule.hide();
        readArguments();
        initViews();
    }

    @Override
    public void showDialogView() {
        AppUtils.showLoadingDialog(activity, "请稍等...");
    }

    @Override
    public void showError(CacheException error) {
        topModule.setRetryVisible(false);
        // A null error shows the fixed placeholder text, and the retry button stays hidden.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegister in onDestroy, so finished downloads reach onDownloadComplete only
        // while the fragment lives.
        Aria.download(this).register();
    }

    @Override
    protected ZbCoursePresenter createPresenter() {
        return new ZbCoursePresenter();
    }

    @Override
    public void showAgreement(GetCourseAgreementData.ResultBean.AgreementMapBean agreementMapBean) {
        // Stored for the URL match in onDownloadComplete.
        this.agreement = agreementMapBean;
        AppUtils.showAgreement(rootView, agreementMapBean, courses.get(position).getCourseID(), downloadTag);
    }

    public static EStudyMyCourseFragment newInstance(String tagid) {
        EStudyMyCourseFragment fragment = new EStudyMyCourseFragment();
        Bundle b = new Bundle();
        b.putString("tagID", tagid);
        fragment.setArguments(b);
        return fragment;
    }

    void onDownloadComplete(DownloadTask task) {
        // The dialog is dismissed first, even when no agreement is stored or the task does not
        // match.
        AppUtils.dismissLoadingDialog();
        if (agreement == null) {
            return;
        }
        // Here the key is read from the task's download entity; a match also needs the extend
        // field to equal downloadTag.
        if (TextUtils.equals(task.getDownloadEntity().getKey(), agreement.getAgreementUrl()) && TextUtils.equals(task.getExtendField(), downloadTag)) {
            LoadCourseDataActivity.start(activity, task.getDownloadPath(), task.getTaskName());
        }
    }

    @Override
    public void showEmptyView() {
        // Opens the chapter list for the selected course by its cware id and course id.
        LiveCourseChapterListActivity.start(activity, courses.get(position).getCwareID(),
                courses.get(position).getCourseID());
    }
}
