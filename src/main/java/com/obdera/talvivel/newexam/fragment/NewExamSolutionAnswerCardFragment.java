package com.obdera.talvivel.newexam.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.exam.entity.ExamResultBean;
import com.obdera.talvivel.exam.view.answercard.AnswerCardExamResultView;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamAnswerCardInfoBean;
import com.obdera.talvivel.newexam.bean.NewExamCommonBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.talrivel.talvivel.R;

import app.exam.adapter2.SectionedAnswerCardAdapter;
import app.newexam.parse.NewExamDao;
import com.common.recycler.GridSpanSizeLookup;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看试卷答案的答题卡Fragment
 */

public class NewExamSolutionAnswerCardFragment extends BaseModelFragment implements View.OnClickListener {
    private RecyclerView answerCardRecyclerView;
    private SectionedAnswerCardAdapter answerCardAdapter;
    List<NewExamAnswerCardInfoBean> answerCardInfoList;
    private ImageView backButton;
    private TextView analysisAllText;
    private TextView analysisErrorText;
    private LinearLayout analysisLayout;

    private long spendTime;
    private int totalQuestionCount;
    private int undoneQuestionCount;
    private Double totalScore;
    private Double examScore;
    private int rightQuestionCount;
    private int wrongQuestionCount;
    protected AnswerCardListener listener;

    /**
     * Callbacks for the answer card. attach registers the listener on the fragment. It has to run
     * before any click, because onClick calls the listener without a null check.
     */
    public static abstract class AnswerCardListener {
        public void attach(NewExamSolutionAnswerCardFragment answerCardFragment) {
            answerCardFragment.setListener(this);
        }

        public abstract void onQuestionSelected(NewExamQuesShowBean showBean);

        public abstract void onBack();

        public abstract void onShowAllAnalysis();

        public abstract void onShowErrorAnalysis();
    }

    /**
     * Packs the result for the header view. totalScore is parsed with Float.parseFloat, so it must
     * be numeric text. initViews passes it already rounded to a whole number.
     */
    private ExamResultBean buildExamResult(int totalQuestionCount, int undoneQuestionCount, String totalScore, int rightQuestionCount, int wrongQuestionCount, float examScore, int spendTime) {
        ExamResultBean examResultBean = new ExamResultBean();
        examResultBean.setTotalScore(totalScore);
        examResultBean.setTotalQuesCount(totalQuestionCount);
        examResultBean.setDoneQuesCount(totalQuestionCount - undoneQuestionCount);
        examResultBean.setRightAnswerCount(rightQuestionCount);
        examResultBean.setWrongAnswerCount(wrongQuestionCount);
        examResultBean.setExamScore(examScore);
        float floatTotalScore = Float.parseFloat(totalScore);
        double rightRate = examScore / floatTotalScore;
        // Keeps two decimal places: a rate of 0.456 becomes 46, then 0.46.
        int ratePercent = (int) Math.round(rightRate * 100);
        examResultBean.setRightRate((double) ratePercent / 100);
        examResultBean.setSpendTimeSecond(spendTime);
        return examResultBean;
    }

    private void initViews() {
        answerCardRecyclerView = (RecyclerView) findViewById(R.id.rv_answer_card_view);
        backButton = (ImageView) findViewById(R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.new_exam_answer_result_title);
        analysisAllText = (TextView) findViewById(R.id.tv_answer_card_analysis_all);
        analysisErrorText = (TextView) findViewById(R.id.tv_answer_card_analysis_error);
        analysisLayout = (LinearLayout) findViewById(R.id.ll_analysis);
        AnswerCardExamResultView answerCardExamResultView = (AnswerCardExamResultView) findViewById(R.id.view_result);
        // Passing through a string means a time beyond the int range throws NumberFormatException
        // instead of wrapping.
        int spentTime = Integer.parseInt(String.valueOf(this.spendTime));
        // Pattern "#" drops the fraction and rounds half to even: 98.6 becomes "99" and 98.5
        // becomes "98".
        DecimalFormat df = new DecimalFormat("#");
        // totalScore and examScore stay null until readArguments finds a bundle, and this call and
        // the next would then throw.
        String paperTotalScore = df.format(totalScore);
        ExamResultBean examResultBean = buildExamResult(totalQuestionCount, undoneQuestionCount, paperTotalScore, rightQuestionCount, wrongQuestionCount, examScore.floatValue(), spentTime);
        answerCardExamResultView.showResult(examResultBean);
        answerCardExamResultView.setIsShowTopDesc(true);
        setupRecyclerView();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        analysisAllText.setOnClickListener(this);
        analysisErrorText.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        // The adapter is attached even when there is no card data, so the refresh in onHiddenChanged() has an
        // adapter to fill.
        answerCardAdapter = new SectionedAnswerCardAdapter(new WeakReference<>(activity));
        answerCardAdapter.setViewMode(2);
        answerCardAdapter.setItemListener(new AnswerCardItemListener(this));
        NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(this, activity, 5);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(answerCardAdapter, layoutManager));
        answerCardRecyclerView.setLayoutManager(layoutManager);
        answerCardRecyclerView.setAdapter(answerCardAdapter);
        // A null or empty list leaves the adapter without data instead of being passed on.
        if (ListUtils.isEmpty(answerCardInfoList)) {
            return;
        }
        answerCardAdapter.setCardInfos(answerCardInfoList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Order matters: the layout must exist before findViewById, and the score fields must be
        // read before initViews formats them.
        setContentView(R.layout.new_exam_fragment_solution_answercard);
        readArguments();
        initViews();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getListener().onBack();
                break;
            case R.id.tv_answer_card_analysis_all:
                getListener().onShowAllAnalysis();
                break;
            case R.id.tv_answer_card_analysis_error:
                getListener().onShowErrorAnalysis();
                break;
        }
    }

    public List<NewExamAnswerCardInfoBean> buildAnswerCardList() {
        // The host must be NewExamDoQuestionActivity, or the cast fails. Returns null while that
        // activity has no exam data.
        NewExamCommonBean newExamCommonBean = ((NewExamDoQuestionActivity) activity).newExamCommonBean;
        if (newExamCommonBean == null) {
            return null;
        }
        List<NewExamAnswerCardInfoBean> answerCardInfoBeanList = new ArrayList<>();
        // Consecutive questions with the same relOrder share one type section. A relOrder seen
        // again after a different one starts a new section. The code relies on no relOrder being
        // -1.
        int tempRelOrder = -1;
        List<NewExamQuesShowBean> cMaps = null;
        for (NewExamQuesShowBean showBean : ((NewExamDoQuestionActivity) activity).newExamCommonBean.getNewExamQuesShowBeanList()) {
            if (showBean.getRelOrder() != tempRelOrder) {
                cMaps = new ArrayList<>();
                NewExamAnswerCardInfoBean infoBean = new NewExamAnswerCardInfoBean();
                infoBean.setNewExamQuesTypeShowBean(NewExamDao.loadQuesType(showBean.getRelOrder()));
                infoBean.setcMap(cMaps);
                answerCardInfoBeanList.add(infoBean);
            }
            cMaps.add(showBean);
            tempRelOrder = showBean.getRelOrder();
        }
        return answerCardInfoBeanList;
    }

    public AnswerCardListener getListener() {
        return listener;
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    public void setListener(AnswerCardListener listener) {
        this.listener = listener;
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys that are absent read as 0.
            spendTime = arguments.getLong("key_time", 0);
            totalQuestionCount = arguments.getInt("question_total_num");
            undoneQuestionCount = arguments.getInt("question_undo_num");
            totalScore = arguments.getDouble("question_total_score");
            examScore = arguments.getDouble("question_exam_score");
            rightQuestionCount = arguments.getInt("question_right_num");
            wrongQuestionCount = arguments.getInt("question_wrong_num");
            // Built only once: later calls, including the refresh in onHiddenChanged(), keep the first list
            // unless it is still empty.
            if (ListUtils.isEmpty(answerCardInfoList)){
                answerCardInfoList = buildAnswerCardList();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, re-reads the arguments and pushes the card list back into the adapter.
        // Skipped until setupRecyclerView has created the adapter.
        if (!hidden && answerCardAdapter != null) {
            readArguments();
            answerCardAdapter.setCardInfos(answerCardInfoList);
        }
    }
}
