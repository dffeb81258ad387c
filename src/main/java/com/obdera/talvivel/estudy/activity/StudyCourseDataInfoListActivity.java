/*
 * Lists the downloadable materials of one chapter, follows their Aria download progress, and lets
 * the user select and delete items. start passes a chapter ID and a course name, which becomes the
 * title. parseArguments registers with Aria so the download proxy can deliver task events, and
 * onDestroy unregisters. DownloadPresenter loads the materials, is given them to update download
 * state, and shows the delete popup. dataList is shared by the adapter, the select-all and delete
 * handlers and setManageMode, and is matched to Aria tasks and deleted keys by each item's library
 * URL.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataChapterList;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.study.adapter.StudyCourseDataInfoAdapter;
import study.contract.CourseDataView;
import app.course.presenter.DownloadPresenter;
import app.lib.framework.ui.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseDataInfoListActivity extends BasePresenterFragmentActivity<DownloadPresenter> implements CourseDataView, View.OnClickListener {

    private String chapterId;
    StudyCourseDataInfoAdapter adapter;

    private String courseName;
    private String storageRoot = "";
    /**
     * The current materials, shared with the adapter. Their download state, percent and selection
     * flags are changed in place by the handlers below.
     */
    List<StudyCourseDataInfoList.ResultBean.DataListBean> dataList;
    /**
     * True while the bottom delete bar is shown; set within this class through setManageMode.
     */
    boolean manageMode = false;
    private StudyTitleBarView titleBar;
    private RelativeLayout bottomLayout;
    ImageView selectAllButton;
    TextView deleteText;
    private RelativeLayout rootLayout;

    public static void start(Context context, String chapterId, String courseName) {
        Intent intent = new Intent(context, StudyCourseDataInfoListActivity.class);
        intent.putExtra("chapterID", chapterId);
        intent.putExtra("courseName",courseName);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new StudyTitleBarView(this);
        return titleBar;
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter();
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_study_course_data_chapter_list_activity);
        // Registering here, paired with unRegister in onDestroy, lets the download proxy route
        // task events to the handle methods.
        Aria.download(this).register();
        if (getIntent() != null) {
            chapterId = getIntent().getStringExtra("chapterID");
            courseName = getIntent().getStringExtra("courseName");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getLeftIcon().setOnClickListener(new DataInfoCloseClickListener(this));
        titleBar.getRightText().setOnClickListener(new CourseDataEditClickListener(this));
    }

    @Override
    public void getCourseDataInfoListSuccess(List<StudyCourseDataInfoList.ResultBean.DataListBean> dataInfoLists) {
        presenter.updateDownloadState(dataInfoLists);
        this.dataList = dataInfoLists;
        adapter.setDataList(dataList);
        // A null or empty list still reaches the adapter, and a no-data message is then shown.
        if (dataList == null || dataList.size() == 0) {
            showMessage("暂无数据");
        } else {
            errorView.hide();
        }
    }

    @Override
    public void deleteCourseDataSuccess(ArrayList<String> keys) {
        // Each deleted key is compared with every item's library URL, and a match resets that
        // item's download state and percent to 0. For example, two keys over five items make ten
        // comparisons.
        if (keys != null && keys.size() > 0) {
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < keys.size(); i++) {
                    for (int j = 0; j < dataList.size(); j++) {
                        if (TextUtils.equals(keys.get(i), dataList.get(j).getLibraryUrl())) {
                            StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = this.dataList.get(j);
                            dataListBean.setDownloadState(0);
                            dataListBean.setPercent(0);
                            dataList.set(j, dataListBean);
                        }
                    }
                }
            }
        }
        // The adapter is refreshed and manage mode is left even when no keys came back.
        adapter.notifyDataSetChanged();
        //删除以后恢复非编辑状态
        setManageMode(View.GONE, false, "管理");
     }

    @Override
    public void getMyCourseDataSuccess(List<StudyCourseDataChapterList.ResultBean.ChapterListBean> chapterLists) {

    }

    @Override
    public void showTips(String message) {
        ToastHelper.show(this, message);
    }

    @Override
    public void getStorePermissionsTips(String message) {
        ToastHelper.show(this, message);
        // The screen closes after the tip is shown.
        finish();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    /**
     * 显示错误的信息
     *
     * @param message 错误的对象
     */
    @Override
    public void showError(CacheException error) {
        // A null error falls back to the no-data text.
        showMessage(error == null ? "暂无数据" : error.getMessage());
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(courseName);
        titleBar.getRightText().setText("管理");
        titleBar.getRightText().setVisibility(View.VISIBLE);
        storageRoot = presenter.resolveDownloadDir(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.study_course_data_bottom_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.study_course_data_rootView);
        selectAllButton = (ImageView) findViewById(R.id.study_course_data_info_bottom_all_select_iv);
        deleteText = (TextView) findViewById(R.id.study_course_data_bottom_delete_tv);
        // This activity handles clicks for both bottom controls in onClick, told apart by view ID.
        selectAllButton.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        RecyclerView dataRecyclerView = findViewById(R.id.study_my_course_data_recyclerView);
        dataRecyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new StudyCourseDataInfoAdapter();
        dataRecyclerView.setAdapter(adapter);

        presenter.loadCourseDataInfo(chapterId);
        adapter.setDownloadListener(new DataInfoDownloadListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_course_data_info_bottom_all_select_iv:
                // Only items that have an Aria task, matched by library URL, change selection.
                // Each is set to the opposite of the button's current state, and items without a
                // task keep their flag.
                List<DownloadEntity> taskList = Aria.download(this).getTaskList();
                if (taskList != null && dataList != null) {
                    for (int i = 0; i < taskList.size(); i++) {
                        for (int j = 0; j < dataList.size(); j++) {
                            if (TextUtils.equals(taskList.get(i).getKey(), dataList.get(j).getLibraryUrl())) {
                                StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = dataList.get(j);
                                dataListBean.setSelect(!selectAllButton.isSelected());
                                dataList.set(j, dataListBean);
                            }
                        }
                    }
                    // The button flips after the items change. When selecting, the label counts
                    // every selected item; for example, three selected items give the delete text
                    // followed by (3).
                    if (selectAllButton.isSelected()) {
                        deleteText.setText(getResources().getString(R.string.e_study_delete));
                        selectAllButton.setSelected(false);
                    } else {
                        int selectedCount = 0;
                        for (int j = 0; j < dataList.size(); j++) {
                            if (dataList.get(j).isSelect()) {
                                selectedCount++;
                            }
                        }
                        deleteText.setText(getResources().getString(R.string.e_study_delete) + "(" + selectedCount + ")");
                        selectAllButton.setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.study_course_data_bottom_delete_tv:
                // There is nothing to delete before the list has loaded.
                if (dataList == null) {
                    break;
                }
                ArrayList<String> checkUrlList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    //找到当前选中的是哪个position
                    if (dataList.get(i).isSelect()) {
                        //储存选中资料的地址
                        checkUrlList.add(dataList.get(i).getLibraryUrl());
                    }
                }
                // The select-all flag and the selected URLs go to the presenter's popup; an empty
                // URL list is passed on as is.
                presenter.showDeletePopup(this, rootLayout, getResources().getString(R.string.e_study_course_data_delete_select_course_data), selectAllButton.isSelected(), checkUrlList);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    /**
     * Shows or hides the bottom bar, stores the mode and title text, and has the presenter apply
     * the mode to dataList. Leaving the mode also clears select-all and the count on the delete
     * label; for example, after a delete it is called with GONE, false and "管理".
     */
    final void setManageMode(int visibility,boolean mode, String name) {
        bottomLayout.setVisibility(visibility);
        manageMode = mode;
        titleBar.getRightText().setText(name);
        presenter.setSelectMode(dataList,manageMode);
        if (!manageMode) {
            selectAllButton.setSelected(false);
            deleteText.setText(getResources().getString(R.string.e_study_delete));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each handler passes the task to adapter.updateDownloadTask, and completion also shows a
     * toast.
     */
    void handlePre(DownloadTask task) {
        adapter.updateDownloadTask(task);
    }

    void handleStart(DownloadTask task) {
        adapter.updateDownloadTask(task);
    }

    void handleResume(DownloadTask task) {
        adapter.updateDownloadTask(task);
    }

    void handleStop(DownloadTask task) {
        adapter.updateDownloadTask(task);
    }

    protected void handleRunning(DownloadTask task) {
        task.getFileSize();
        task.getExtendField();
        task.getEntity();
        task.getPercent();
        task.getConvertSpeed();
        adapter.updateDownloadTask(task);
    }

    void handleWait(DownloadTask task) {
        adapter.updateDownloadTask(task);
    }

    void handleComplete(DownloadTask task) {
        Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
        adapter.updateDownloadTask(task);
    }

    /**
     * Shows msg in the error view with the button hidden; used for both empty results and errors.
     */
    private void showMessage(String msg) {
        errorView.setErrorText(msg);
        errorView.setButtonVisible(false);
        errorView.show();
    }

}
