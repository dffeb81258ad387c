/*
 * Shows a PageCountAdapter list built from a total question count, and opens
 * NewExamDoQuestionActivity when the user taps an entry. Intent extras give the total plus the
 * course, day type, point ids and doQuestion flag that OnRangeSelectedListener forwards, and the
 * title comes from the stored exam source. The adapter is created in initViews, so bindListeners
 * and loadData must run after it. An EventBus subscription lowers the total when questions are
 * removed elsewhere.
 */
package com.obdera.talvivel.newexam.activity;

import android.support.v7.widget.RecyclerView;

import app.exam.adapter2.PageCountAdapter;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.entity.Preference;
import com.talrivel.talvivel.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewExamErrorAndFavCountActivity extends BaseModelFragmentActivity {

       private RecyclerView countList;
       /**
        * Starts from the allQuesCount extra (0 when absent) and is lowered by update_count events;
        * the adapter always gets this value.
        */
       private int allQuesCount;
       private PageCountAdapter adapter;
       String pointIds;
       String dayType;
       String courseId;
       /**
        * Defaults to true when the extra is missing and is passed on unchanged.
        */
       boolean doQuestion;

    private void setupList() {
        DLLinearLayoutManager linearLayoutManag = new DLLinearLayoutManager(context);
        countList.setLayoutManager(linearLayoutManag);
        adapter = new PageCountAdapter();
        countList.setAdapter(adapter);
    }

    private void updateTitle() {
        int examFrom = Preference.getInstance().readExamFrom();
        // Sources 3, 4 and 5 choose the error, favourite and note titles; any other value leaves
        // the title as the layout sets it.
        switch (examFrom) {
            default:
                break;

            case 3:
                titleBar.getTitleView().setText(getResources().getString(R.string.new_exam_error_title));
                break;

            case 4:
                titleBar.getTitleView().setText(getResources().getString(R.string.new_exam_fav_title));
                break;

            case 5:
                titleBar.getTitleView().setText(getResources().getString(R.string.new_exam_note_title));
                break;
        }
    }

    @Override
    protected void setupContentView() {

        setContentView(R.layout.new_exam_activity_error_and_fav_count);
        // Registered here and unregistered in onDestroy, so update_count events only reach a
        // screen that is still alive.
        EventBus.getDefault().register(this);
        allQuesCount = getIntent().getIntExtra("allQuesCount", 0);
        courseId = getIntent().getStringExtra("courseID");
        dayType = getIntent().getStringExtra("dayType");
        pointIds = getIntent().getStringExtra("pointIDs");
        doQuestion = getIntent().getBooleanExtra("doQuestion",true);
        updateTitle();
    }

    @Override
    protected void bindListeners() {
        adapter.setPageClickListener(new OnRangeSelectedListener(this));
        titleBar.getLeftButton().setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void loadData() {
        // The list is redrawn after each total change, here and in updateCount.
        adapter.setTotalCount(allQuesCount);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Shrinks the range list after questions were removed elsewhere
    @Subscriber(tag = "update_count")
    public void updateCount(int count) {
        // A count of zero or below is ignored; for example, a total of 30 and a count of 5 leaves
        // 25.
        if (count > 0) {
            allQuesCount = allQuesCount - count;
            adapter.setTotalCount(allQuesCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        countList = (RecyclerView) findViewById(R.id.rv_count_list);
        // Must follow findViewById, because setupList attaches the layout manager and adapter to
        // countList.
        setupList();
    }
}
