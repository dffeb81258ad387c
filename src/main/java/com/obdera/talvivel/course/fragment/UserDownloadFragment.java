/*
 * Shows the courses whose downloads have finished, for one media type. onAttach reads mediaType
 * from the arguments and picks the label. initData builds the list with its item listener and
 * pauses the modules. onResume then reloads the records from DownloadVideoDao on every resume and
 * shows either the list or an empty message.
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

import app.course.adapter.LocalCwareAdapter;

import java.util.ArrayList;

/**
 * 类描述：课程下载完成列表
 */

public class UserDownloadFragment extends BaseModelFragment {
    /**
     * 视频下载列表
     */
    private RecyclerView recyclerView;
    /**
     * 用于视频下载列表的适配器
     */
    private LocalCwareAdapter adapter;
    /**
     * 本地课程列表
     */
    private ArrayList<CourseCw> courseList = null;
    // 音频还是视频
    int mediaType = 0;
    // 媒体类型名称，用于提示文字
    private String label = "视频";

    /**
     * Item listener handed to LocalCwareAdapter in initViews; it is constructed with this
     * fragment.
     */
    private ResultListener<CourseCw> listener =new LocalVideoOpener(this);

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.dowload_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LocalCwareAdapter();
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);

        // Modules start paused. onResume() then picks either the list or the empty message.
        onPauseModules();
        emptyHook();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every onResume() call, so the list follows the current download records for this
        // mediaType.
        courseList = DownloadVideoDao.getDownloadedCourses(mediaType);

        // With mediaType 1 the empty text reads "还没有下载音频"; with any other value it reads
        // "还没有下载视频". Retry stays hidden, and the next onResume reloads the records.
        if ((courseList == null) || (courseList.size() <= 0)) {// 没有下载完成的就显示提示
            pauseBottomModule();
            // The list is hidden here and made visible in the other branch, so later resumes can
            // switch between empty and filled in either direction.
            recyclerView.setVisibility(View.GONE);
            topModule.setMessage("还没有下载" + label);
            topModule.setRetryVisible(false);
            onResumeModules();
        } else {// has data
            pauseTopModule();
            pauseBottomModule();
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setCwares(courseList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle param) {
        // The base initData runs first, then the layout is set so that initViews can find
        // dowload_list in it.
        super.initData(param);

        setContentView(R.layout.course_download_fragment);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets mediaType and label, which onResume() uses to filter the records and build its message.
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
