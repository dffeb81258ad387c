package com.obdera.talvivel.newexam.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.newexam.bean.NewExamOnlineVideoListItem;
import com.obdera.talvivel.newexam.bean.NewExamPointBean;
import com.obdera.talvivel.newexam.bean.NewExamVideoListItem;
import com.talrivel.talvivel.R;

import app.exam.adapter2.VideoListAdapter;
import lib.recycler.view.pager.snap.RecyclerItemSnapHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 解析视频Fragment
 */

public class NewExamVideoFragment<T> extends BaseModelFragment {

    private RecyclerView videoRecyclerView;

    private VideoListAdapter videoAdapter;
    private RecyclerItemSnapHelper snapHelper;
    private DLLinearLayoutManager layoutManager;

    private List<T> dataList;
    private List<NewExamVideoListItem> videoList = new ArrayList<>();
    private int sourceType;
    /**
     * Page index used by scrollToCurrentPosition.
     */
    int currentPosition;

    private void initRecyclerView() {
        videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
    }

    /**
     * One video item per data entry. With from == 1 every entry must be a NewExamPointBean,
     * otherwise every entry must be a String, or the cast throws. No data shows the no-data
     * message and returns an empty list.
     */
    private List<NewExamVideoListItem> buildVideoList() {
        List<NewExamVideoListItem> videoListItems = new ArrayList<>();
        if (!ListUtils.isEmpty(dataList)) {
            for (T t : dataList) {
                NewExamOnlineVideoListItem onlineVideoListItem;
                if (sourceType == 1) {
                    onlineVideoListItem = new NewExamOnlineVideoListItem("", "", "");
                    onlineVideoListItem.setPointID(((NewExamPointBean) t).getPointID());
                } else {
                    onlineVideoListItem = new NewExamOnlineVideoListItem("", "", (String) t);
                }
                onlineVideoListItem.setFrom(sourceType);
                onlineVideoListItem.setContext(activity);
                videoListItems.add(onlineVideoListItem);
            }
        } else {
            showMessage(getString(R.string.no_data), false);
        }
        return videoListItems;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "from" defaults to 1, the point-bean mode.
            sourceType = arguments.getInt("from", 1);
            dataList = (List<T>) arguments.getSerializable("dataList");
            // Refilled in place, so the field keeps the same list object.
            videoList.clear();
            videoList.addAll(buildVideoList());
        }
    }

    private void setupAdapter() {
        layoutManager = new DLLinearLayoutManager(activity, 0, false);
        videoRecyclerView.setLayoutManager(layoutManager);

        // A new snap helper is attached on every call. The adapter is created once and after that
        // only refreshed.
        snapHelper = new RecyclerItemSnapHelper(new VideoPageSelectedListener(this));
        snapHelper.attachToRecyclerView(videoRecyclerView);
        if (videoAdapter == null) {
            videoAdapter = new VideoListAdapter();
            videoAdapter.setItems(videoList);
            videoAdapter.setMode(sourceType);
            videoAdapter.setHelper(snapHelper);
            videoRecyclerView.setAdapter(videoAdapter);
        } else {
            videoAdapter.setItems(videoList);
            videoAdapter.setMode(sourceType);
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // readArguments must come after setContentView and before setupAdapter, which reads
        // videoList and sourceType. initRecyclerView must also run before setupAdapter.
        EventBus.getDefault().register(this);
        setContentView(R.layout.new_exam_fragment_video);
        readArguments();
        initRecyclerView();
        setupAdapter();
    }

    public void scrollToCurrentPosition() {
        // Does nothing until setupAdapter has created the snap helper.
        if (snapHelper != null){
            snapHelper.scrollToPosition(currentPosition);
        }
    }

    private void showMessage(String error, boolean show) {
        // An empty message keeps the current text but still updates retry visibility.
        if (!TextUtils.isEmpty(error)) {
            topModule.setMessage(error);
        }
        topModule.setRetryVisible(show);
        onResumeModules();
    }
}
