/*
 * Shows one exam question on a page: numbered content, then an option panel or, when the question
 * has no options, a free-answer panel, plus an optional analysis view, a solution panel and a
 * floating parent-question panel. onCreate reads the arguments set by newInstance,
 * onActivityCreated fetches the question and any saved answer from the DataProvider, and onResume
 * rebuilds every panel through showQuestion. setUserVisibleHint starts tracking through the
 * provider when the page becomes visible, and on leaving stops it and saves a free-form answer.
 * Text size is restored from preferences and follows a broadcast registered between onAttach and
 * onDetach.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.obdera.talvivel.exam.view.ShowAnswerAnalysisView;
import com.obdera.talvivel.exam.widget.OptionPanel;
import com.obdera.talvivel.exam.widget.ParentQuestionLittlePanel;
import com.obdera.talvivel.exam.widget.QuestionContentPanel;
import com.obdera.talvivel.exam.widget.SolutionPanel;
import com.obdera.talvivel.exam.widget.ZhuGuanQuesPanel;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

import exam.datasync.QuestionCache;
import exam.status.StatusChecks;

@SuppressLint("ValidFragment")
public class ExamQuestionFragment<S> extends ExamBaseFragment implements ExamDataCallback {
    /**
     * Supplies questions, index data and saved answers by question id, and receives saved answers
     * and start/stop tracking calls; with no provider, loadQuestion and setUserVisibleHint do
     * nothing.
     */
    public interface DataProvider {
        void saveAnswer(UserAnswer answer, boolean auto2Next);
        HashMap<String, Integer> getCardIndexMap();
        void clearAnswers();
        void stopTracking(String questionId);
        UserAnswer getUserAnswer(String uniqueRelId);
        void startTracking(String quesId);
        Question getQuestion(String quesId);
        QuestionArray getQuestionArray(String quesId);
    }
    /**
     * True when the question comes serialized in the arguments under "question" rather than by id
     * through the provider.
     */
    private boolean isSingle = false;
    private String questionId;
    private int position;
    private int doQuestionMode;
    /**
     * Held only in memory, unlike the id and mode in the arguments bundle, so a fragment the
     * system recreates with the no-arg constructor has it null until setDataProvider is called
     * again.
     */
    ExamQuestionFragment.DataProvider dataProvider;
    Question question;
    private QuestionArray questionArray;
    private LinearLayout questionLayout;
    private QuestionContentPanel stemPanel;
    private QuestionContentPanel contentPanel;
    private OptionPanel optionPanel;
    private SolutionPanel subQuestionPanel;
    private ParentQuestionLittlePanel parentPanel;
    private ShowAnswerAnalysisView analysisView;
    /**
     * Remembered visibility of the solution panel, applied each time showQuestion rebuilds it and
     * flipped by toggleSubPanel.
     */
    private boolean subPanelVisible = false;
    private boolean isErrorStoreType;
    private boolean solutionMode;  // 解析模式，显示小题and 解析
    private boolean noOptions = false; // 没有选项一的题目，例如填空，解答
    private TextSizeReceiver textSizeReceiver;
    private TextView stemToggleText;
    private ScrollView scrollView;
    private boolean isSupportComment = false;

    private RelativeLayout rootLayout;
    private ZhuGuanQuesPanel zhuGuanPanel;
    private int fromSource;

    private ParentQuestionLittlePanel.ParentQuestionProvider parentListener = new ParentQuestionPanelListener(this);
    private OptionPanel.OptionPanelListener optionListener = new AnswerChangeListener(this);
    /**
     * Set when the page becomes visible, so that stopTracking and the free-answer save run once
     * per visible period.
     */
    private boolean needsSave = false;

    public ExamQuestionFragment() {
    }

    // 获取新实例，错题本模式调用时
    public static ExamQuestionFragment newInstanceForErrorStore(String quesId,
                                                                int pos,
                                                                int mode,
                                                                int fromSource,
                                                                DataProvider provider,
                                                                boolean isErrorStoreMode) {
        // Reuses the bundle built by newInstance and adds the flag that onCreate reads to show the
        // analysis view and start with the solution panel hidden.
        ExamQuestionFragment frag = newInstance(quesId, pos, mode, fromSource, provider);
        Bundle args = frag.getArguments();
        args.putBoolean("isErrorStoreType", isErrorStoreMode);
        return frag;
    }

    public static ExamQuestionFragment newInstance(String quesId,
                                                   int pos,
                                                   int mode,
                                                   int fromSource,
                                                   DataProvider provider) {
        ExamQuestionFragment frag = new ExamQuestionFragment();

        Bundle args = new Bundle();
        args.putString("questionId", quesId);
        args.putInt("position", pos);
        args.putInt("doQuestionMode", mode);
        args.putInt("fromSource", fromSource);

        frag.setArguments(args);
        frag.questionId = quesId;
        // The provider is not put in the bundle; only this call sets it.
        frag.setDataProvider(provider);
        return frag;
    }

    /**
     * noOptions is only true after addOptionPanel has handled a question without options, so
     * calling this before showQuestion records it as false.
     */
    UserAnswer buildUserAnswer(Question ques) {
        UserAnswer answer = new UserAnswer(ques.getId(), ques.getAnswer(),
                ques.getUserAnswer(), noOptions);

        // 有用户答案时计算用户得分
        if (StringUtils.isNotEmpty(ques.getUserAnswer())) {
            // The score is computed only when there is a user answer; otherwise it is left unset
            // on the record.
            answer.setUserScore(QuestionCache.computeScore(ques.getQuesTypeID(),
                    ques.getAnswer(), ques.getUserAnswer(), ques.getScore(), ques.getSplitScore()));
        }

        // Only source 10 copies the extra metadata, and numeric fields are turned into strings by
        // concatenation, e.g. a score of 5 becomes "5".
        if (10 == this.fromSource) {
            answer.setIsView(ques.getIsView());
            answer.setIsAnswer(ques.getIsAnswer());
            answer.setQuesViewType(ques.getQuesViewType());

            answer.setQuesType(ques.getQuesTypeID() + "");
            answer.setParentID(ques.getParentID());
            answer.setScore(ques.getScore() + "");
            answer.setSplitScore(ques.getSplitScore() + "");
            answer.setRelOrder(ques.getRelOrder() + "");
        }
        return answer;
    }

    public boolean isNoOptions() {
        return noOptions;
    }


    /**
     * Returns early without a provider or when the provider has no question for the id, leaving
     * question as it was, which in single mode is the one from the arguments.
     */
    private void loadQuestion() {
        if (dataProvider == null)
            return;
        question = dataProvider.getQuestion(questionId);
        if (question == null)
            return;

        // 获取questionarray
        questionArray = dataProvider.getQuestionArray(question.getId());

        // 已保存的用户答案
        if (dataProvider.getUserAnswer(questionId) != null) {
            if (StringUtils.isEmpty(question.getUserAnswer())) {
                UserAnswer answer = dataProvider.getUserAnswer(questionId);
                question.setUserAnswer(answer.getUserAnswer());
            }
        }
    }

    /**
     * Adds a solution panel only in solution mode; otherwise subQuestionPanel keeps whatever it
     * held before.
     */
    private void addSubQuestionPanel(Question question) {
        if (solutionMode) {
            subQuestionPanel = new SolutionPanel(context);
            subQuestionPanel.bindQuestion(question);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The bottom margin keeps the last lines clear of the floating parent panel and is
            // only used when addParentPanel will add that panel.
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.parent_little_panel_height);

            // 父题时需要底部间距
            if (isParentQuestion(fromSource, question)) {
                questionLayout.addView(this.subQuestionPanel, params);
            } else {
                questionLayout.addView(this.subQuestionPanel);
            }

            if (subPanelVisible) {
                this.subQuestionPanel.setVisibility(View.VISIBLE);
            } else {
                this.subQuestionPanel.setVisibility(View.GONE);
            }
        }
    }

    private void restoreTextSize() {
        int textSize = Preference.getInstance().readUserTextSize();
        // A stored size of 0 is skipped, leaving the panels at their default text size.
        if (textSize == 0)
            return;
        setTextSize(textSize);
    }

    /**
     * Any exception while building the content is printed and swallowed, so options and the other
     * panels are still added without the content panel.
     */
    private void addContentPanel(Question ques, QuestionArray quesArray) {
        try {
            contentPanel = new QuestionContentPanel(context);

            // 使用questionarray 的index
            if (quesArray != null) {
                // Parent-linked questions outside sources five to eight are numbered by their
                // child index, others by their overall index, e.g. index 3 gives "3. " followed by
                // the content.
                if (isParentQuestion(fromSource, ques) && !StatusChecks.isCodeFiveToEight(this.fromSource))
                    contentPanel.setContent(quesArray.getChildIndex() + ". " + ques.getContent());
                else
                    contentPanel.setContent(quesArray.getQuestionIndex() + ". " + ques.getContent());
            } else {
                contentPanel.setContent(ques.getContent());
            }

            questionLayout.addView(contentPanel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Placed after the options and before the solution panel; its close listener leads to
     * hideAnalysisView.
     */
    private void addAnalysisView() {
        this.analysisView = new ShowAnswerAnalysisView(getContext());
        this.analysisView.setShowAnswerAnalysisListener(new AnalysisCloseListener(this));
        questionLayout.addView(this.analysisView);
    }


    /**
     * Added to rootLayout aligned to the bottom rather than to the scrolling questionLayout, so it
     * stays fixed over the content; it needs the provider's card index map.
     */
    private void addParentPanel(Question question) {
        if (!isParentQuestion(this.fromSource, question))
            return;

        if (this.dataProvider != null) {
            this.parentPanel = new ParentQuestionLittlePanel(context,
                    this.dataProvider.getCardIndexMap(),
                    this.parentListener);
            // The part name is null when the question has no QuestionArray.
            this.parentPanel.bind(question, this.questionArray == null ? null : this.questionArray.getPartName());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(parentPanel, params);
        }
    }

    /**
     * 父题标示
     */
    public boolean isParentQuestion(int fromSource, Question question) {
        if (StatusChecks.isCodeFiveToEight(fromSource)) {
            return DisplayUtils.isValidString(question.getParentContent());
        } else {
            return DisplayUtils.isValidString(question.getParentID()) && !"0".equals(question.getParentID());
        }
    }

    class TextSizeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The size is read from an extra keyed by the action name itself, with 16 when the
            // extra is missing.
            int textSize = intent.getIntExtra("action.update.textsize", 16);
            setTextSize(textSize);
        }
    }

    /**
     * Resizes only the panels that exist; the free-answer panel and analysis view are not touched.
     */
    public void setTextSize(int textSize) {
        if (contentPanel != null) {
            contentPanel.setContentTextSize(textSize);
        }
        if (optionPanel != null) {
            optionPanel.setTextSize(textSize);
        }
        if (subQuestionPanel != null) {
            subQuestionPanel.setTextSize(textSize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RelativeLayout, since it is cast and later holds the parent
        // panel.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.exam_fragment_question, container, false);
        questionLayout = view.findViewById(R.id.ll_question_panel);
        scrollView = view.findViewById(R.id.sc);
        rootLayout = (RelativeLayout) view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panels are rebuilt on every resume, so the option state follows the question's
        // current user answer.
        showQuestion(question);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onVisibilityChanged(R.id.frag_ques_rootview);
        // The question must be loaded before onDataReady and before the first onResume, which
        // shows it.
        loadQuestion();
        onDataReady();
    }

    // 显示单题信息， 包括题干，选项，解析
    private void showQuestion(Question question) {
        if (question == null) {
            return;
        }

        if (this.questionLayout != null) {
            // questionLayout is cleared here. The parent panel lives in rootLayout, so the old one
            // is removed before addParentPanel adds it again.
            this.questionLayout.removeAllViews();
        }
        if (this.rootLayout != null && this.parentPanel != null) {
            this.rootLayout.removeView(this.parentPanel);
        }

        // Views stack in questionLayout in the order they are added: content, options or
        // free-answer panel, analysis view, then solution panel.
        addContentPanel(question, questionArray);

        addOptionPanel(question);

        if (isErrorStoreType) {
            // In error-store mode the solution panel starts hidden behind the analysis view;
            // hideAnalysisView reveals it later.
            this.subPanelVisible = false;
            addAnalysisView();
        }

        addSubQuestionPanel(question);

        addParentPanel(question);
        // Applied last so the saved size also reaches the panels just built.
        restoreTextSize();
    }

    private void addOptionPanel(Question question) {
        // A null or empty option list means a free-answer question, e.g. four options build an
        // OptionPanel, while none build a ZhuGuanQuesPanel and set noOptions, which is never
        // cleared afterwards.
        int optionSize = question.getOptions() == null ? 0 : question.getOptions().size();
        if (optionSize > 0) {
            optionPanel = OptionPanel.createPanel(this.context, question.getQuesTypeID());
            optionPanel.setOptions((ArrayList) question.getOptions(),
                    question.getQuesTypeID() + "",
                    question.getUserAnswer(),
                    question.getAnswer(),
                    solutionMode);
            optionPanel.setOptionPanelListener(optionListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);


            // Top-level questions (parent id "0") and solution mode use the normal margin; in
            // solution mode the solution panel below carries the parent-panel spacing instead.
            if ("0".equals(question.getParentID()) || solutionMode) {
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.option_bottom_margin);
                questionLayout.addView(optionPanel, params);
            } else {
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.parent_little_panel_height); // 为了展示父卷浮层的
                questionLayout.addView(optionPanel, params);
            }
        } else if (optionSize == 0) {
            noOptions = true;
            this.zhuGuanPanel = new ZhuGuanQuesPanel(this.context);
            this.zhuGuanPanel.setInputMode(this.doQuestionMode);
            // The saved answer is passed back in so typed text survives the rebuild on each
            // resume.
            this.zhuGuanPanel.bindAnswer(question, this.dataProvider == null ? null : this.dataProvider.getUserAnswer(this.questionId));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 10;
            questionLayout.addView(zhuGuanPanel, params);
        }
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void setStemVisible(boolean visible) {
        if (stemPanel != null) {
            stemPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            stemToggleText.setText(visible ? "隐藏题干" : "显示题干");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        textSizeReceiver = new TextSizeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.update.textsize");
        // Registered on the activity, so onDetach must unregister the same receiver there.
        getActivity().registerReceiver(textSizeReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 如果是单独的页面， 需要单独处理
        isSingle = getArguments().getBoolean("isSingle");
        if (isSingle) {
            question = (Question) getArguments().getSerializable("question");
            solutionMode = getArguments().getBoolean("isSolutionMode", true);
            isSupportComment = getArguments().getBoolean("isSupportComment", false);
            subPanelVisible = solutionMode;
        } else {
            // 每页数据
            questionId = getArguments().getString("questionId");
            doQuestionMode = getArguments().getInt("doQuestionMode");
            position = getArguments().getInt("position");
            fromSource = getArguments().getInt("fromSource");   // 来源

            // Mode 257 turns on solution mode and shows the solution panel from the start.
            if (doQuestionMode == 257) {
                solutionMode = true;
                subPanelVisible = true;
            }
            isErrorStoreType = getArguments().getBoolean("isErrorStoreType", false);
        }

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    // 隐藏解析
    public void hideAnalysisView() {
        if (analysisView != null) {
            analysisView.setVisibility(View.GONE);
            this.questionLayout.removeView(analysisView);
        }

        // 切换小题解析浮层
        toggleSubPanel();
    }

    public void toggleSubPanel() {

        // Does nothing when no solution panel was built, as outside solution mode.
        if (this.subQuestionPanel == null) {
            return;
        }

        if (this.subQuestionPanel.getVisibility() == View.VISIBLE) {
            this.subQuestionPanel.setVisibility(View.GONE);
            subPanelVisible = false;
        } else {
            this.subQuestionPanel.setVisibility(View.VISIBLE);
            subPanelVisible = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // 页面可见时开始记录，离开时结束记录并保存主观题答案
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (dataProvider == null)
                return;

            if (isVisibleToUser) {
                // Marks that leaving this page later must stop tracking and possibly save.
                needsSave = true;
                dataProvider.startTracking(questionId);
            } else if (needsSave) {
                dataProvider.stopTracking(questionId);
                needsSave = false;

                // 对于主观题目
                if (doQuestionMode == 256 && noOptions && zhuGuanPanel != null) {
                    UserAnswer answer = zhuGuanPanel.getZhuGuanUserAnswer();
                    // A blank answer does not overwrite the question's answer, but saveAnswer
                    // still receives it, even when null, with auto-advance off.
                    if (answer != null && !StringUtils.isEmpty(answer.getUserAnswer()))
                        question.setUserAnswer(answer.getUserAnswer());
                    dataProvider.saveAnswer(answer, false);
                }
            }
        } catch (Exception ex) {
            // Failures are printed and swallowed so they do not propagate out of the paging
            // callback.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        // Unregisters before super.onDetach, while getActivity still returns the activity the
        // receiver was registered with.
        getActivity().unregisterReceiver(textSizeReceiver);
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public int getPosition() {
        return position;
    }

    public Question getQuestion() {
        return question;
    }

    public UserAnswer getZhuGuanUserAnswer() {
        // Null when the page has options and therefore no free-answer panel.
        if (this.zhuGuanPanel != null)
            return this.zhuGuanPanel.getZhuGuanUserAnswer();
        return null;
    }
}
