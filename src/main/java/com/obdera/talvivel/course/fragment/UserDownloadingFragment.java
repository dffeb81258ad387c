/*
 * Shows the courses whose downloads are still in progress, for one media type. onAttach takes
 * mediaType from the arguments, and initData sets up the list with CwareDownloadAdapter and its
 * listener. onResume then fetches the in-progress records from DownloadVideoDao and shows either
 * the list or an empty message.
 */
package com.obdera.talvivel.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.service.DownloadVideoDao;
import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;

import app.course.adapter.CwareDownloadAdapter;

import java.util.ArrayList;

/**
 * 类描述：课程下载中列表
 */

public class UserDownloadingFragment extends BaseModelFragment {
    /**
     * 视频下载列表
     */
    private RecyclerView recyclerView;
    /**
     * 用于视频下载列表的适配器。
     */
    private CwareDownloadAdapter adapter;
    /**
     * 本地课程列表
     */
    private ArrayList<CourseCw> courseList = null;
    // 音频还是视频
    int mediaType = 0;
    // 媒体类型名称，用于提示文字
    private String label = "视频";

    /**
     * Item listener passed to CwareDownloadAdapter in initViews; it is constructed with this
     * fragment.
     */
    private ResultListener<CourseCw> listener =new UserDownloadOpener(this);

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.dowload_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CwareDownloadAdapter();
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);

        // Modules start paused. onResume() then decides whether to show the list or the empty message.
        onPauseModules();
        emptyHook();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every onResume() call from the in-progress records for this mediaType.
        courseList = DownloadVideoDao.getDownloadingCourses(mediaType);

        if ((courseList == null) || (courseList.size() <= 0)) {// no data
            pauseBottomModule();
            // Hidden here and shown in the data branch, so a list that empties or fills between
            // resumes switches view either way.
            recyclerView.setVisibility(View.GONE);

            // The text is "还没有下载" plus label, e.g. "还没有下载音频" when label is 音频. The retry button
            // stays hidden.
            topModule.setMessage("还没有下载" + label);
            topModule.setRetryVisible(false);
            onResumeModules();
        } else {// has data
            // Both modules are paused when there is data, which leaves only the list on screen.
            pauseTopModule();
            pauseBottomModule();
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setCwares(courseList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle param) {
        // The base initData runs first, then the layout is set before initViews looks up
        // dowload_list.
        super.initData(param);

        setContentView(R.layout.course_download_fragment);

        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mediaType and label are set here for onResume(). Only 1 gives "音频"; any other value gives "视频".
        mediaType = getArguments().getInt("mediaType");
        if (mediaType == 1) {
            label = "音频";
        } else {
            label = "视频";
        }
    }

    private void emptyHook() {
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }
}
