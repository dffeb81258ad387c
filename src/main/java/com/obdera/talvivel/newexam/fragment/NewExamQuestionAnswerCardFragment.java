/*
 * Shows the answer card for the current exam: a header with a source label, a mm:ss time and
 * question counts, above a five-column grid of questions grouped into sections. On initData,
 * loadArguments reads the time and counts from the fragment arguments and, when needed, rebuilds
 * the sections from the host activity's question list. initViews then fills the header and the
 * adapter. Each time the fragment is shown again, onHiddenChanged repeats loadArguments and
 * updateHeader and hands the list to the adapter again. The host must be a
 * NewExamDoQuestionActivity, because its fields are read through a cast, and a callback must be
 * set before close or commit is tapped.
 */
package com.obdera.talvivel.newexam.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamAnswerCardInfoBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.widget.NewExamSupportAntiChronometer;
import com.common.recycler.GridSpanSizeLookup;
import app.exam.adapter2.SectionedAnswerCardAdapter;
import app.newexam.parse.NewExamDao;
import com.talrivel.talvivel.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 答题卡界面
 */
public class NewExamQuestionAnswerCardFragment extends BaseModelFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView backView;
    private NewExamSupportAntiChronometer timeView;
    private TextView totalUndoCountView;
    private TextView fromWhereView;
    private TextView commitView;

    /**
     * Time in seconds from the "key_time" argument, or 0 when it is absent; updateHeader formats
     * it as mm:ss.
     */
    private long timeSeconds;
    /**
     * Read from the "question_back_title" argument. When true, the header shows only the total,
     * the time and commit views are hidden, and the same flag goes to the adapter's
     * setUnansweredOnly.
     */
    private boolean showTotalOnly;

    private SectionedAnswerCardAdapter answerCardAdapter;

    /**
     * Sections built by buildAnswerCardList. The list is kept across loadArguments calls and is
     * rebuilt only when it is empty or when the activity's isEnteredCard flag is set.
     */
    List<NewExamAnswerCardInfoBean> answerCardList;
    private int totalNum;
    private int undoNum;
    /**
     * Set to true when loadArguments takes over the activity's isEnteredCard flag; nothing in this
     * class sets it back to false.
     */
    boolean isEnteredCard = false;  //判断是否进入卡片


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.new_exam_fragment_question_answercard);
        // Runs before initViews, because updateHeader, setTimeVisible and initAdapter all use the
        // values loaded here.
        loadArguments();
        initViews();
        bindListeners();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_answer_card_view);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.exam_title_answer_card);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setImageResource(R.drawable.nav_btn_close);
        timeView = (NewExamSupportAntiChronometer) findViewById(R.id.tv_time);
        totalUndoCountView = (TextView) findViewById(R.id.tv_total_undo_count);
        fromWhereView = (TextView) findViewById(R.id.tv_from_where);
        commitView = (TextView) findViewById(R.id.tv_commit);

        updateHeader();
        setTimeVisible(showTotalOnly);
        initAdapter();
    }

    private void updateHeader() {
        // An exam-from code the switch does not map gives null, which is shown as an empty label.
        String fromTypeText = getFromTypeText(Preference.getInstance().readExamFrom());
        fromWhereView.setText(TextUtils.isEmpty(fromTypeText) ? "" : fromTypeText);

        // With the UTC zone, the local offset cannot shift the minutes; for example, 125 seconds
        // becomes 125000 ms and shows "02:05". Hours are not printed, so 3725 seconds also shows
        // "02:05".
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeView.setText(sdf.format(new Date(timeSeconds * 1000L)));

        if (showTotalOnly) {
            totalUndoCountView.setText(getString(R.string.exam_text_total_count, totalNum));
        } else {
            totalUndoCountView.setText(getString(R.string.exam_text_total_undo_count, totalNum, undoNum));
        }
    }

    /**
     * Maps codes 1 to 5, 7 and 10 to label strings; any other code, such as 6 or 9, returns null.
     */
    private String getFromTypeText(int fromType) {
        String answerCardText = null;
        switch (fromType) {
            case 1:
                answerCardText = getString(R.string.answer_card_from_type_point);
                break;
            case 2:
                answerCardText = getString(R.string.answer_card_from_type_paper);
                break;
            case 3:
                answerCardText = getString(R.string.answer_card_from_type_error);
                break;
            case 4:
                answerCardText = getString(R.string.answer_card_from_type_fav);
                break;
            case 5:
                answerCardText = getString(R.string.answer_card_from_type_note);
                break;
            case 7:
                answerCardText = getString(R.string.answer_card_from_type_week);
                break;
            case 10:
                answerCardText = getString(R.string.answer_card_from_auto_paper);
                break;
        }
        return answerCardText;
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    private void initAdapter() {
        answerCardAdapter = new SectionedAnswerCardAdapter(new WeakReference<>(activity));
        answerCardAdapter.setViewMode(1);
        answerCardAdapter.setUnansweredOnly(showTotalOnly);
        answerCardAdapter.setItemListener(new AnswerCardClickListener(this));
        // Five spans per row; the span-size lookup is built from both the adapter and this
        // manager.
        GridLayoutManager manager = new GridLayoutManager(activity, 5);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(answerCardAdapter, manager));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(answerCardAdapter);


        //初始化答题卡
        if (ListUtils.isEmpty(answerCardList)) return;
        // With no card data the adapter is left without cards here. Reshowing the card in onHiddenChanged()
        // passes the list even when it is null or empty.
        answerCardAdapter.setCardInfos(answerCardList);

    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getCallback().onBack();
                break;
            case R.id.tv_commit:
                getCallback().onCommit();
                break;
        }
    }

    /**
     * Groups runs of consecutive questions that share a relOrder into one section, each typed by
     * NewExamDao.loadQuesType. Only a change from the previous question opens a new section, so
     * relOrders 1,1,2,1 give three sections: two questions, one question, one question. Returns
     * null when the activity has no newExamCommonBean.
     */
    public List<NewExamAnswerCardInfoBean> buildAnswerCardList() {
        if (((NewExamDoQuestionActivity) activity).newExamCommonBean == null) {
            return null;
        }
        List<NewExamQuesShowBean> groupList = null;
        // -1 stands for no section opened yet.
        int lastOrderNum = -1;
        List<NewExamAnswerCardInfoBean> sectionList = new ArrayList<>();

        for (NewExamQuesShowBean questionBean : ((NewExamDoQuestionActivity) activity).newExamCommonBean.getNewExamQuesShowBeanList()) {
            if (questionBean.getRelOrder() != lastOrderNum) {
                groupList = new ArrayList<>();
                NewExamAnswerCardInfoBean answerCardInfoBean = new NewExamAnswerCardInfoBean();
                answerCardInfoBean.setNewExamQuesTypeShowBean(NewExamDao.loadQuesType(questionBean.getRelOrder()));
                answerCardInfoBean.setcMap(groupList);
                sectionList.add(answerCardInfoBean);
            }
            // groupList is the same list stored as the current section's cMap, so adding here
            // fills that section.
            groupList.add(questionBean);
            lastOrderNum = questionBean.getRelOrder();
        }
        return sectionList;
    }

    public AnswerCardCallback getCallback() {
        return callback;
    }

    /**
     * Without arguments, the method returns early, leaving the counts and the card list as they
     * were.
     */
    public void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        timeSeconds = arguments.getLong("key_time", 0L);
        showTotalOnly = arguments.getBoolean("question_back_title");
        totalNum = arguments.getInt("question_total_num");
        undoNum = arguments.getInt("question_undo_num");
        // Rebuilds when there is no list yet or when the activity has raised isEnteredCard. The
        // activity's flag is cleared here, so a later call does not rebuild again unless the flag
        // is raised once more.
        if (ListUtils.isEmpty(answerCardList) || ((NewExamDoQuestionActivity) activity).isEnteredCard) {
            if (((NewExamDoQuestionActivity) activity).isEnteredCard) {
                ((NewExamDoQuestionActivity) activity).isEnteredCard = false;
                isEnteredCard = true;
            }
            answerCardList = buildAnswerCardList();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //未隐藏时刷新答题卡
        if (!hidden && answerCardAdapter != null) {
            // Runs only after initViews has created the adapter, so a hide change before that
            // point does nothing here.
            loadArguments();
            updateHeader();
            answerCardAdapter.setCardInfos(answerCardList);
        }
    }

    /**
     * onBack and onCommit are called from onClick. attach registers the callback on a fragment
     * through setCallback.
     */
    public static abstract class AnswerCardCallback {

        public abstract void onBack();

        public abstract void onCommit();

        public abstract void onQuestionSelected(NewExamQuesShowBean bean,boolean resetOrder);

        public void attach(NewExamQuestionAnswerCardFragment fragment) {
            fragment.setCallback(this);
        }

    }

    //不需要顶部Title布局
    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    /**
     * true hides both the timer and the commit button; false shows both.
     */
    private void setTimeVisible(boolean b) {
        if (b) {
            timeView.setVisibility(View.GONE);
            commitView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            commitView.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Null until setCallback or attach is called; onClick reads it through getCallback.
     */
    protected NewExamQuestionAnswerCardFragment.AnswerCardCallback callback;

    public void setCallback(NewExamQuestionAnswerCardFragment.AnswerCardCallback callback) {
        this.callback = callback;
    }
}
