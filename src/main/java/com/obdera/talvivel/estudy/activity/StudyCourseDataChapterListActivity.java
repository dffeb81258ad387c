/*
 * Shows the chapters of one course as a list and opens the material list of a chosen chapter.
 * start passes the course ID. initData builds the adapter and asks DownloadPresenter for the
 * chapters, which come back through getMyCourseDataSuccess and are kept in chapterList. The
 * PermissionCallback methods either open StudyCourseDataInfoListActivity for selectedIndex or show
 * a tip. The other CourseDataView callbacks do nothing here.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.app.helper.PermissionCallback;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataChapterList;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.study.adapter.StudyCourseDataChapterAdapter;
import study.contract.CourseDataView;
import app.course.presenter.DownloadPresenter;
import app.lib.framework.ui.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseDataChapterListActivity extends BasePresenterFragmentActivity<DownloadPresenter> implements CourseDataView, PermissionCallback {

    private StudyCourseDataChapterAdapter adapter;
    /**
     * The last list delivered by the presenter, possibly null or empty. It is indexed by
     * selectedIndex when a chapter is opened.
     */
    List<StudyCourseDataChapterList.ResultBean.ChapterListBean> chapterList;

    private String courseId;
    private StudyTitleBarView titleBar;
    RelativeLayout rootLayout;
    /**
     * Position of the chapter to open once the permission check ends; read by onGranted and
     * onSystemVersionBelowM.
     */
    int selectedIndex;

    @Override
    public TitleBar createTitleBar() {
        titleBar = new StudyTitleBarView(this);
        return titleBar;
    }

    public static void start(Context context, String courseID) {
        Intent intent = new Intent(context, StudyCourseDataChapterListActivity.class);
        intent.putExtra("courseID", courseID);
        context.startActivity(intent);
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter();
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_study_course_data_chapter_list_activity);
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("courseID");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getLeftIcon().setOnClickListener(new ChapterListCloseClickListener(this));
        // The item listener is attached only if the adapter already exists at this point, and the
        // adapter is created in initData.
        if (adapter != null) {
            adapter.setItemClickListener(new ChapterItemClickListener(this));
        }
    }

    @Override
    public void getCourseDataInfoListSuccess(List<StudyCourseDataInfoList.ResultBean.DataListBean> dataInfoLists) {

    }

    @Override
    public void deleteCourseDataSuccess(ArrayList<String> keys) {

    }

    @Override
    public void getMyCourseDataSuccess(List<StudyCourseDataChapterList.ResultBean.ChapterListBean> chapterLists) {
        this.chapterList = chapterLists;
        // The adapter gets the list even when it is null or empty; the empty case is then covered
        // by a no-data message.
        adapter.setChapters(chapterList);
        if (chapterList == null || chapterList.size() == 0) {
            showMessage("暂无数据");
        } else {
            errorView.hide();
        }
    }

    /**
     * 显示错误的信息
     *
     * @param error 错误的对象
     */
    @Override
    public void showError(CacheException error) {
        // A null error falls back to the same no-data text used for an empty list.
        showMessage(error == null ? "暂无数据" : error.getMessage());
    }

    @Override
    public void showTips(String message) {
        ToastHelper.show(this, message);
    }

    @Override
    public void getStorePermissionsTips(String message) {
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getResources().getString(R.string.e_study_course_data));
        rootLayout = (RelativeLayout) findViewById(R.id.study_course_data_rootView);

        RecyclerView dataRecyclerView = findViewById(R.id.study_my_course_data_recyclerView);
        dataRecyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new StudyCourseDataChapterAdapter();
        dataRecyclerView.setAdapter(adapter);

        // The request uses the courseId extra, which is null when the intent carried none.
        presenter.loadChapterList(courseId);
    }

    @Override
    public void onGranted() {
        startStudyCourseDataInfoListActivity(selectedIndex);
    }

    @Override
    public void onNotAllow() {
        ToastHelper.show(this, getString(R.string.talvivel_edu_want_get_the_store_tips));
    }

    @Override
    public void onSystemVersionBelowM() {
        // Below Android M there is no runtime grant step, so the chapter opens directly, as in
        // onGranted.
        startStudyCourseDataInfoListActivity(selectedIndex);
    }

    public void startStudyCourseDataInfoListActivity(int position) {
        // Requires chapterList to be loaded and position to lie within its bounds.
        StudyCourseDataInfoListActivity.start(this,chapterList.get(position).getChapterID(),chapterList.get(position).getChapterName());
    }

    /**
     * Shows msg in the error view with its button hidden; used for both empty results and errors.
     */
    private void showMessage(String msg) {
        errorView.setErrorText(msg);
        errorView.setButtonVisible(false);
        errorView.show();
    }
}
