/*
 * Shows a single question in a vertical list through a QuestionItemAdapter, with the user's stored
 * text size applied. initData reads the question parcel, sets up the list and adapter, reads the
 * text size and calls refreshTextSize. refreshTextSize passes the question through
 * NewExamDao.ensureUserAnswer, sets its text size, hands it to the adapter and rebinds. A local
 * receiver for "action.update.textsize" is registered once the activity is created. onDestroy
 * unregisters it and releases the video player manager.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import app.exam.adapter2.QuestionItemAdapter;
import app.exam.holder.ExamHolderFactory;
import app.newexam.parse.NewExamDao;
import com.talrivel.talvivel.R;

/**
 * 单个试题界面显示一个这个Fragment
 */
public class NewExamQuestionDetailFragment extends BaseModelFragment implements ExamDataCallback {

    private RecyclerView recyclerView;
    private QuestionItemAdapter adapter;
    private NewExamQuesShowBean questionBean;
    int textSize;
    LocalBroadcastManager broadcastManager;

    public static NewExamQuestionDetailFragment newInstance(Bundle arguments) {
        NewExamQuestionDetailFragment fragment = new NewExamQuestionDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.new_exam_fragment_ques_detail);
        // readArguments and setupAdapter must come before refreshTextSize, which uses both
        // questionBean and the adapter.
        readArguments();
        initRecyclerView();
        setupAdapter();
        readTextSizePref();
        refreshTextSize();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_ques_container);
        // The child fragment manager is stored as the list's tag, so code that holds only the
        // RecyclerView can read it.
        recyclerView.setTag(getChildFragmentManager());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver registered here is unregistered in onDestroy().
        registerReceiver();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            questionBean = arguments.getParcelable("newExamQuesShowBean");
        }
    }

    private void readTextSizePref() {
        textSize = Preference.getInstance().readUserTextSize();
        if (textSize == 0) {
        }
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new DLLinearLayoutManager(activity));
        adapter = new QuestionItemAdapter(new ExamHolderFactory());
        recyclerView.setAdapter(adapter);
    }

    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.update.textsize");
        broadcastManager.registerReceiver(textSizeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager stays null if onActivityCreated never ran, and in that case there is no
        // receiver to unregister.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(textSizeReceiver);
        }
        media.video.player.screen.manager.VideoPlayerManager.getInstance().release();
    }

    /**
     * Created as the fragment is constructed, so it already exists when registerReceiver and
     * onDestroy use it.
     */
    BroadcastReceiver textSizeReceiver = new TextSizeReceiver(this);

    /**
     * 更新TextSize
     */
    final void refreshTextSize() {
        // questionBean is null when the arguments lacked "newExamQuesShowBean". The null check
        // here guards only the size update; the adapter is still given the value.
        NewExamQuesShowBean questionBeanRef = questionBean;
        NewExamDao.ensureUserAnswer(questionBeanRef);
        if (questionBeanRef != null) {
            questionBeanRef.setTextSize(textSize);
        }
        adapter.setQuestion(questionBeanRef);
        adapter.notifyDataSetChanged();
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }



}
