/*
 * Runs one question-answering screen whose behaviour is chosen by the integer cmd read from the
 * launching Intent, covering both a timed answering mode (256) and a read-only solution mode
 * (257). readIntentData fills paper, center and the id fields. A background thread then loads
 * question ids and answers from the cache, the local record DAO or the network, and posts cmd to
 * the handler. That message leads to setupPager, which builds the ViewPager adapter and restores
 * any saved position and time. Answers gather in userAnswers keyed by question id; answer cards,
 * submit dialogs, result building and the saved record in onDestroy all read that shared map.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.net.request.BaseRequest;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.framework.util.RequestTimer;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.entity.Center;
import com.obdera.talvivel.exam.entity.ExamResultBean;
import com.obdera.talvivel.exam.entity.Paper;
import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.entity.QuestionResult;
import com.obdera.talvivel.exam.entity.RecordHistoryBean;
import com.obdera.talvivel.exam.entity.SimpleQuestion;
import com.obdera.talvivel.exam.entity.Subject;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PointOrPaperBean;
import com.obdera.talvivel.exam.entity.gson.SecondLevelBean;
import com.obdera.talvivel.exam.ui.fragment.ExamQuestionAnswerCardFragment;
import com.obdera.talvivel.exam.ui.fragment.ExamQuestionFragment;
import com.obdera.talvivel.exam.ui.fragment.ExamSolutionAnswerCardFragment;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamApiUrls;
import com.obdera.talvivel.exam.utils.ExamPreferences;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;
import com.obdera.talvivel.exam.utils.ExamSettings;
import com.obdera.talvivel.exam.utils.ExamSubmitHelper;
import com.obdera.talvivel.exam.utils.JsonUtils;
import com.obdera.talvivel.exam.utils.QuestionListUtils;
import com.obdera.talvivel.exam.view.answercard.AnswerItemView;
import com.obdera.talvivel.exam.view.bar.CurrentQuestionBar;
import com.obdera.talvivel.exam.view.bar.DoQuestionBar;
import com.obdera.talvivel.exam.widget.FilterableViewPager;
import com.obdera.talvivel.exam.widget.LoadingLayout;
import com.obdera.talvivel.exam.widget.MorePopupWindow;
import com.obdera.talvivel.newexam.widget.NewExamPaletteView;
import com.talrivel.talvivel.R;

import app.ui.dialog.DialogHelper;
import app.exam.adapter.ExamQuesPagerAdapter;
import exam.model.ExamRequestModel;
import exam.api.ExamRequestType;
import exam.datasync.QuestionCache;
import exam.record.dao.QuestionRecordDao;
import exam.question.remote.FavErrorManager;
import exam.question.remote.QuestionLoader;
import exam.status.StatusChecks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 做题页，各类型使用cmd区分
 */
public class ExamDoQuestionActivity<S> extends ExamSkinBaseFragmentActivity implements ResultCallback<S>, View.OnClickListener {
    /**
     * Intent extra key for batchDeleteMode; its value 0 selects error-store solution mode, 1
     * batch-delete mode, and a missing extra leaves -1 so neither mode applies.
     */
    public static final String BATCHDELETEERRORSTORE = "batchDeleteErrorStore";
    ProgressDialog progressDialog;
    //256-作答模式，257-解析模式
    int currentMode = 256;
    /**
     * Bottom tool bar that owns the exam clock; pause, stop, start and spend-time reads all go
     * through it.
     */
    DoQuestionBar doQuestionBar;

    private RelativeLayout questionRoot;
    FilterableViewPager viewPager;
    /**
     * 当前题操作框
     */
    CurrentQuestionBar currentQuestionBar;
    NewExamPaletteView paletteView;
    LinearLayout llPalette;
    View maskView;
    /**
     * setupPager sets this to null once the pager is ready, and onBackPressed treats a non-null
     * value as "still loading" and just finishes.
     */
    private LoadingLayout loadingLayout;
    private ImageView closePaletteButton, paletteBackButton, paletteForwardButton, paletteClearButton;
    public ArrayList<QuestionResult> questionResults;
    /**
     * Key into QuestionCache for the done ids and stored results of this paper attempt, read from
     * the paper in initPaperState.
     */
    private int paperScoreId;
    /**
     * Ids in pager order; the answer-card arrays and result counts are indexed against this list,
     * so it must not be replaced after those arrays are built.
     */
    ArrayList<String> questionIds;
    /**
     * Ids of questions with a complete answer; saveCurrentAnswer keeps each id at most once, while
     * collectDoneQuestionIds appends every id found in userAnswers.
     */
    public ArrayList<String> doneQuestionIds = new ArrayList<>();
    /**
     * Answers keyed by question id; its size counts as the number answered in the submit check,
     * the unfinished dialog, the saved record and the result.
     */
    HashMap<String, UserAnswer> userAnswers = new HashMap<>();
    /**
     * Per-question layout data (part name, part index, child index) looked up by question id when
     * titles and card items are built.
     */
    HashMap<String, QuestionArray> questionArrayMap;
    HashMap<String, Integer> partIndexMap;
    HashMap<String, Integer> questionStartTimes = new HashMap<>();
    /**
     * Lazily built, one entry per questionIds index, and reused; each getAnswerItem call only
     * refreshes its status.
     */
    private AnswerItemView.StatusItemModel[] answerItems;
    ExamQuesPagerAdapter pageAdapter;
    private boolean isEyeModeOpen;
    private View eyeModeView;
    private String lastFilterName;
    private String entryFlag;
    RecordHistoryBean recordHistory;
    private QuesPart[] quesParts;
    /**
     * Same layout as answerItems but for the solution card, refreshed per call in getSolutionItem.
     */
    private AnswerItemView.ChoiceItemModel[] solutionItems;
    HashMap<String, Integer> answerIndexMap = new HashMap<>();
    private int totalQuesNum;
    /**
     * Default page size; for cmd 10 it is overwritten from the Intent.
     */
    String pageSize = "15";
    /**
     * Sum of question scores added up in loadQuestions; used as the total only when
     * buildExamResult gets no paper.
     */
    float totalScore;

    /**
     * Starts at -1 and is set in readIntentData before the layout is inflated, since findViews and
     * most later steps branch on it.
     */
    public int cmd = -1;
    public Paper paper = null;
    public Center center = null;
    private String sourceId;
    private String pointId;
    private String pointName;
    String isPointFlag;
    Subject subject;

    HashMap<String, Question> questionMap;
    HashMap<String, Question> errorQuestionMap;
    String helpPaperId;
    boolean isExamFinished;

    PointOrPaperBean.DataEntity.PointListEntity pointEntity;
    FirstLevelBeanCourse course;
    private SecondLevelBean.ResultBean.ChapterListBean chapter;
    ArrayList<Question> questionList;
    boolean isLastPage = false;
    boolean isDragging = false;
    boolean isAutoNext = true;
    /**
     * Ids already handled in error-store solution mode; updateTitleBar hides the current-question
     * action for these and exitWithSave deletes them from the local error record.
     */
    ArrayList<String> errorStoreIds = new ArrayList<>();
    private boolean isBackPressedHandled = false;
    private String targetQuestionId;//需要跳转的题目

    /**
     * Read from the BATCHDELETEERRORSTORE extra; see the three mode checks below.
     */
    private int batchDeleteMode = -1;

    MorePopupWindow.MoreActionListener moreActionListener = new TextSizeCalculatorListener(this);

    /**
     * 当前题上点击事件
     */
    CurrentQuestionBar.CurrentQuestionBarCallback currentQuestionBarListener = new CurrentQuestionBarListener(this);

    /**
     * 做题状态 -- 工具条点击事件
     */
    DoQuestionBar.DoQuestionBarCallback doQuestionBarListener = new DoQuestionBarListener(this);

    /**
     * Body of the background load thread started by loadDataInBackground; it runs off the main
     * thread, so its results come back through handler messages.
     */
    Runnable loadRunnable = new CommandRunnable(this);
    /**
     * Lets setupPager retry once with a network request when cmd 0 or 2 finds no ids; the second
     * empty result shows a toast.
     */
    private boolean isFirstRequest = true;

    /**
     * 控制返回键
     */
    final void exitWithSave() {
        // In error-store solution mode the ids collected in errorStoreIds are removed for the
        // current user and an event tells other screens the error store changed; the progress
        // dialog is dismissed only inside that branch.
        if (isErrorStoreSolutionMode()) {
            DisplayUtils.showProgressDialog(context, progressDialog, "");
            if (!ListUtils.isEmpty(errorStoreIds)) {
                QuestionRecordDao.getInstance().deleteErrorQuestions(errorStoreIds, PageExtra.getUid());
                DisplayUtils.dismissProgressDialog(progressDialog);
                EventBus.getDefault().post(new Object(), "error_store_ques_changed");
            }
        } else if (isBatchDeleteMode()) {
            // Batch-delete mode deletes nothing here; it only posts the change event when
            // errorQuestionMap holds entries.
            DisplayUtils.showProgressDialog(context, progressDialog, "");
            if (errorQuestionMap != null && errorQuestionMap.size() > 0) {
                DisplayUtils.dismissProgressDialog(progressDialog);
                EventBus.getDefault().post(new Object(), "error_store_ques_changed");
            }
        }
        // Every path ends by closing the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // A back press before the pager is ready skips every dialog.
        if (loadingLayout != null) {
            finish();
            return;
        }
        // Screens opened with cmd 1, in either error-store mode or for a point (isPointFlag "1")
        // have no submit step: back first closes a visible solution card, otherwise saves and
        // leaves.
        if (cmd == 1 || isErrorStoreMode() || "1".equals(isPointFlag)) {
            if (isSolutionAnswerCardShowing()) {
                solutionCardListener.closeCard();
            } else {
                exitWithSave();
            }
        } else if (currentMode == 256) {
            if (isAnswerCardShowing()) {
                answerCardListener.closeCard();
            } else {
                showExitDialog();
            }
        } else {
            // In solution mode the first back press opens the solution card and a second one, with
            // the card visible, reports back to the caller and finishes.
            if (isSolutionAnswerCardShowing()) {
                returnToCaller();
                finish();
            } else {
                showSolutionAnswerCard();
            }
        }
    }

    final boolean returnToCaller() {
        // The caller passes its own class in the "class" extra; without it nothing is reported and
        // false is returned.
        Class clazz = (Class) getIntent().getSerializableExtra("class");
        boolean shouldCallBack = false;
        if (clazz == null) return false;
        // Only screens where StatusChecks.isCodeFiveToEight holds and that were launched with the
        // "class" extra set a result: 365 when the caller sent a positive quesTotalNum, 369
        // otherwise, including when that extra failed to parse and left totalQuesNum at 0.
        if (StatusChecks.isCodeFiveToEight(cmd) && isBackPressedHandled) {
            Intent result = new Intent(ExamDoQuestionActivity.this, clazz);
            if (totalQuesNum > 0) {
                setResult(365, result);
            } else {
                setResult(369, result);
            }
            shouldCallBack = true;
        }
        Logger.info("--->", "");
        return shouldCallBack;
    }

    @Override
    protected void initContentView() {
        // Runs before the layout is inflated so that cmd and batchDeleteMode are already set when
        // findViews reads them.
        readIntentData();
        setContentView(R.layout.exam_activity_do_question);
        Logger.info("--->", "setContentView");
    }

    private void prepareCmdState(int cmd) {
        // Reads only the StatusChecks results and changes no field.
        if (!StatusChecks.isCodeFiveOrSix(cmd) && currentMode == 257) {
            StatusChecks.isCodeSevenOrEight(cmd);
        }
    }

    /**
     * 获取护眼模式状态
     */
    @Override
    protected void loadEyeModePref() {
        // Only stores the flag; findViews applies it through setEyeMode.
        isEyeModeOpen = Preference.getInstance().getIsOpenEyeMode();
    }

    @Override
    protected void bindListeners() {
        // The views used here are looked up in findViews, so that must run first.
        llPalette.setOnClickListener(this);
        closePaletteButton.setOnClickListener(this);
        paletteBackButton.setOnClickListener(this);
        paletteForwardButton.setOnClickListener(this);
        paletteClearButton.setOnClickListener(this);
        doQuestionBar.setDoQuestionBarCallback(doQuestionBarListener);
        currentQuestionBar.setCurrentQuestionBarCallback(currentQuestionBarListener);
    }

    @Override
    protected void afterViewsReady() {
        Logger.info("--->", "");

        // The loading view stays until setupPager hides it after the data arrives.
        loadingView.showLoading();

        loadDataInBackground();

        // Error-store screens have no bottom bar; their title-bar back button saves and exits just
        // as the back key does.
        if (isErrorStoreMode()) {//隐藏下部操作条
            doQuestionBar.setVisibility(View.GONE);
            if (titleBar != null) {
                titleBar.getBackView().setOnClickListener(new ExitWithSaveClickListener(this));
                titleBar.getTitleView().setText("");
            }
        }
    }

    /**
     * 保存当前题答案
     */
    final void saveCurrentAnswer() {
        // getCurrentFragment returns null until the adapter exists, so nothing is saved before the
        // pager is built.
        ExamQuestionFragment fm = getCurrentFragment();
        if (fm == null) {
            return;
        }
        // Only pages without options are read here; option answers are not collected by this
        // method.
        if (fm.isNoOptions()) {
            UserAnswer answer = fm.getZhuGuanUserAnswer();
            // An incomplete subjective answer removes any earlier answer and done mark, so
            // clearing the text un-answers the question.
            if (!ExamRecordUtils.isAnswerComplete(answer)) {
                userAnswers.remove(answer.getQuestionId());
                doneQuestionIds.remove(answer.getQuestionId());
            } else {
                userAnswers.put(answer.getQuestionId(), answer);
                // Guards against adding the same id twice when the user returns to an answered
                // page.
                if (!doneQuestionIds.contains(answer.getQuestionId())) {
                    doneQuestionIds.add(answer.getQuestionId());
                }
            }
        }
    }

    /**
     * 交卷
     */
    final void submitPaper() {
        // Saves the visible page's subjective answer first so that it counts in the checks below.
        saveCurrentAnswer();
        // When StatusChecks.isCodeZeroTwoToFour holds, a paper with contestTimes above 0 needs a
        // network connection to submit and shows a no-network dialog without one; other papers go
        // straight to the confirm dialog.
        if (StatusChecks.isCodeZeroTwoToFour(cmd)) {
            if (paper.getContestTimes() > 0) {
                if (NetworkUtils2.isConnected(context)) {
                    startSubmitActivity(context);
                } else {//无网提交，提示
                    showSubmitExamNoNet();
                }
            } else {
                showSubmitExam();
            }
        } else if (StatusChecks.isCodeFiveToEight(cmd) || 9 == cmd || 10 == cmd) {
            showSubmitExam();
        }
    }

    /**
     * 提交前,有题未作答
     */
    final void showUnfinishedDialog() {

        // Not cancelable by touch or back key, so it can only be closed through its confirm
        // button.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        //禁用返回按钮
        dialog.setCancelable(false);
        dialog.show();

        // The dismiss listener runs whichever way the dialog closes.
        dialog.setOnDismissListener(new TimerResumeDismissListener(this));

        dialog.setTitle("");
        dialog.applyLayout();
        // The message carries the total count and the unanswered count; with 20 ids and 15 answers
        // the numbers are 20 and 5.
        dialog.setMessage("" + pageAdapter.getIds().size() + ""
                + (pageAdapter.getIds().size() - (userAnswers != null ? userAnswers.size() : 0))
                + "");
        dialog.getViews().contentView.setText("");
        dialog.getViews().cancelView.setVisibility(View.GONE);
        dialog.setConfirmListener(new CloseDialogClickListener(this, dialog));
    }

    /**
     * 确认是否交卷
     */
    public void showSubmitExam() {
        // With no answers at all, a toast is shown instead of the dialog.
        if (userAnswers.size() == 0) {
            ToastUtils.show(context, R.string.exam_not_do_question);
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitle("");
        dialog.applyLayout();
        dialog.setMessage("交卷后对试卷判分，是否交卷？");
        dialog.getViews().contentView.setText("");
        dialog.getViews().cancelView.setText("");
        // Confirming is handled by SubmitPaperClickListener, which holds both the activity and the
        // dialog.
        dialog.setConfirmListener(new SubmitPaperClickListener(this, dialog));
        dialog.setCancelListener(new DismissDialogClickListener(this, dialog));
    }

    public void showSubmitExamNoNet() {
        // Not cancelable, so the user must pick one of the two buttons.
        new AlertDialog.Builder(DisplayUtils.wrapDialogContext(context))
                .setMessage(R.string.exam_submit_paper_no_net).setCancelable(false).
                setPositiveButton("",
                        new ExitConfirmDialogListener(this)).
                setNegativeButton("",
                        new CancelDialogClickListener(this)).
                create().show();
    }


    /**
     * 键盘退出
     */
    private void showExitDialog() {
        String dialogTitle, dialogContent;
        // Both branches currently set the same strings; the split on StatusChecks.isCodeZero only
        // chooses which pair is used.
        if (StatusChecks.isCodeZero(cmd)) {
            dialogTitle = "";
            dialogContent = "";
        } else {
            dialogTitle = "";
            dialogContent = "";
        }
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitle("");
        dialog.applyLayout();
        dialog.setMessage(dialogTitle);
        dialog.getViews().contentView.setText(dialogContent);
        dialog.getViews().cancelView.setText("");
        dialog.setConfirmListener(new ExitDialogConfirmListener(this, dialog));
        dialog.setCancelListener(new DialogDismissListener(this, dialog));
    }

    /**
     * 预填作答记录-点
     */
    final void prefillAnswers() {
        // Only point screens rebuild answers from the loaded question list; other screens get them
        // from stored results.
        if ("1".equals(isPointFlag)) {
            if (questionList == null || questionList.size() <= 0) {
                return;
            }
            for (Question question : questionList) {
                UserAnswer userAnswer = new UserAnswer();
                userAnswer.setQuestionId(question.getId());
                userAnswer.setRightAnswer(question.getAnswer());
                userAnswer.setUserAnswer(question.getUserAnswer());
                // A match with the right answer marks the question correct and gives its full
                // score; any other answer is marked wrong and gets the split score.
                if (question.getAnswer().equals(question.getUserAnswer())) {
                    userAnswer.setUserScore(question.getScore());
                    userAnswer.setAnswerResult(UserAnswer.CORRECT_ANSWER);
                } else {
                    userAnswer.setAnswerResult(UserAnswer.ERROR_ANSWER);
                    userAnswer.setUserScore(question.getSplitScore());
                }
                userAnswers.put(question.getId(), userAnswer);
            }
        }
    }

    final void hideFragment(Class clazz) {
        // Looks the fragment up by simple class name, the same tag used when the card fragments
        // are added.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.out_to_right, 0, 0);
        fragmentTransaction.hide(getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName()));
        // When the activity is finishing, the transaction is dropped without committing.
        if (isFinishing()) {
            return;
        }
        fragmentTransaction.commit();
    }

    final void removeFragment(Class clazz) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.out_to_right, 0, 0);
        // detach keeps the fragment in the manager, unlike remove, so a later lookup by tag still
        // finds it.
        fragmentTransaction.detach(getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName()));
        if (isFinishing()) {
            return;
        }
        fragmentTransaction.commit();
    }

    final boolean isErrorStoreSolutionMode() {
        // batchDeleteMode 0.
        return batchDeleteMode == 0;
    }

    final boolean isErrorStoreMode() {
        // True for either error-store mode.
        return isBatchDeleteMode() || isErrorStoreSolutionMode();
    }

    final boolean isBatchDeleteMode() {
        // batchDeleteMode 1.
        return batchDeleteMode == 1;
    }


    final void loadDataInBackground() {
        // A new thread is started on each call; results come back to the main thread only through
        // the handler.
        new Thread(loadRunnable).start();
    }

    final void initQuestionData() {
        // No ids means nothing to show: a toast, then the screen closes.
        if (questionIds.isEmpty()) {
            if (context != null) {
                ToastUtils.show(context, R.string.exam_no_question_information);
            }
            finish();
            return;
        }
        // Done ids and results are taken from the cache only when none are held yet, so ids
        // gathered earlier are kept.
        if (doneQuestionIds == null || doneQuestionIds.size() == 0) {
            doneQuestionIds = QuestionCache.getDoneQuestionIds(paperScoreId);
            questionResults = QuestionCache.getQuestionResults(paperScoreId);
        }

        // Answers built from the stored results are used only when none were recorded this
        // session.
        if (userAnswers.size() == 0) {
            userAnswers = mapAnswers(questionResults);
        }
        collectDoneQuestionIds();
        // This path always ends in solution mode (257), stopping the clock if it was running.
        setPageMode(257);
        setupPager(questionIds);
    }

    final ExamResultBean buildExamResult() {
        // Uses the activity's own paper, ids and answers; see the three-argument overload.
        return buildExamResult(paper, questionIds, userAnswers);
    }

    final void showAnswerCard() {
        // The clock pauses while the answer card is open; the card's close path is expected to
        // resume it.
        if (currentMode == 256) {
            //答题模式
            //到答题卡页面的时候就暂停了
            doQuestionBar.pauseTimer();
            addAnswerCardFragment();
        } else {
            showSolutionAnswerCard();
        }
    }

    private void showEyeMode() {
        // The overlay is created once and reused for later openings.
        if (eyeModeView == null) {
            eyeModeView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            eyeModeView.setLayoutParams(params);
            eyeModeView.setBackgroundColor(getResources().getColor(R.color.color_ffc546_1a));
            // Not clickable, so touches go to the views underneath.
            eyeModeView.setClickable(false);
        }
        ((ViewGroup) this.getWindow().getDecorView()).addView(eyeModeView);
        isEyeModeOpen = true;
    }

    public void closeEyeMode() {
        // Nothing to remove when the overlay was never made or is already detached.
        if (eyeModeView == null) return;
        if (eyeModeView.getParent() == null) return;
        ((ViewGroup) eyeModeView.getParent()).removeView(eyeModeView);
        isEyeModeOpen = false;
    }

    final void confirmDeleteQuestion(final Context context, final Question question) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitle("");
        dialog.setMessage("");
        // Confirming runs RemoveFavoriteClickListener for the given question.
        dialog.getViews().contentView.setText("");
        dialog.getViews().cancelView.setText("");
        dialog.setConfirmListener(new RemoveFavoriteClickListener(this, question, dialog));
        dialog.setCancelListener(new DialogCloseClickListener(this, dialog));
    }

    /**
     * 确认删除错题
     *
     * @param context
     * @param question
     */
    void confirmDeleteError(final Context context, final Question question) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitle("");
        dialog.setMessage("是否删除该道错题?");
        dialog.getViews().contentView.setText("");
        dialog.getViews().cancelView.setText("");
        // Confirming runs DeleteErrorQuestionClickListener, which gets the question and the
        // dialog.
        dialog.setConfirmListener(new DeleteErrorQuestionClickListener(this, question, dialog));
        dialog.setCancelListener(new CancelClickListener(this, dialog));
    }

    /**
     * 加载习题
     */
    final void loadPaperData() {
        // Remembered before loading so the entry is written even if the load fails later.
        saveLastExamRecord();
        //加载题目id
        questionIds = QuestionCache.getQuestionIds(paper, center.getCenterID());
        //加载缓存里面的数据
        loadQuestionArrays();

        // Either starts a network refresh or posts cmd to the handler straight away.
        requestIfNeeded();
    }

    /**
     * 存储最近训练的试卷
     */
    private void saveLastExamRecord() {
        // Stored per user and subject: for example key "lastExam-7-3" with value centerID,
        // paperViewID and the formatted current date joined by dashes.
        new ExamPreferences(getApplicationContext()).putString(
                "lastExam-" + PageExtra.getUid() + "-" + subject.getSId(),
                center.getCenterID() + "-"
                        + paper.getPaperViewID() + "-"
                        + DateUtils.formatDate(new Date()));
    }

    /**
     * 设置eye模式
     *
     * @param isEyeModeOpen
     */
    void setEyeMode(boolean isEyeModeOpen) {
        if (isEyeModeOpen) {
            showEyeMode();
        } else {
            closeEyeMode();
        }
    }

    /**
     * 设置字体信息
     *
     * @param textSize
     */
    final void setTextSize(int textSize) {
        // Persisted first so pages created later read the new size too.
        Preference.getInstance().writeUserTextSize(textSize);
        Logger.info("pxTextSize", "" + textSize);
        Intent intent = new Intent();
        // Open pages learn of the change only through this broadcast, whose action and extra share
        // the same name.
        intent.putExtra("action.update.textsize", textSize);
        intent.setAction("action.update.textsize");
        sendBroadcast(intent);
    }

    /**
     * 冻结进入答案模式
     */
    final void enterAnswerMode() {
        // The clock is stopped rather than paused, and the mode becomes 257.
        doQuestionBar.stopTimer();
        currentMode = 257;
        doQuestionBar.setDoQuestionMode(false);
    }

    private void addAnswerCardFragment() {
        Fragment fm = getSupportFragmentManager().findFragmentByTag(
                ExamQuestionAnswerCardFragment.class.getSimpleName());
        // The card is added only once; while it exists this call does nothing.
        if (fm == null) {
            Bundle args = new Bundle();
            // The clock value is in seconds and Date takes milliseconds, so 90 seconds becomes new
            // Date(90000).
            long doneSeconds = doQuestionBar.getClockNowTime();
            String hms = new SimpleDateFormat("").format(
                    new Date(doneSeconds * 1000));
            args.putString("key_time", hms);
            ExamQuestionAnswerCardFragment newFm = new ExamQuestionAnswerCardFragment();
            newFm.setArguments(args);
            // The callback is bound before the fragment is added so the card has its data source
            // when it first renders.
            answerCardListener.bindFragment(newFm);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right);
            ft.add(R.id.question_root, newFm, ExamQuestionAnswerCardFragment.class.getSimpleName());
            // Leaves the transaction uncommitted if the activity is closing.
            if (isFinishing()) {
                return;
            }
            ft.commit();
        }
    }

    final void collectDoneQuestionIds() {
        if (questionIds == null) {
            return;
        }
        if (doneQuestionIds == null) {
            doneQuestionIds = new ArrayList<>();
        }

        // Walks questionIds so done ids are added in pager order.
        for (String tempQuestionId : questionIds) {
            if (userAnswers.containsKey(tempQuestionId)) {
                doneQuestionIds.add(tempQuestionId);
            }
        }
    }

    final void setPageMode(int mode) {
        // Leaving answer mode stops the clock and switches the tool bar before the mode changes;
        // other changes only set the field.
        if (currentMode == 256 && mode == 257) {
            doQuestionBar.stopTimer();
            doQuestionBar.setDoQuestionMode(false);
            mode = 257;
        }
        currentMode = mode;
    }

    final void showSolutionAnswerCard() {
        ExamSolutionAnswerCardFragment fm = (ExamSolutionAnswerCardFragment) getSupportFragmentManager()
                .findFragmentByTag(
                        ExamSolutionAnswerCardFragment.class.getSimpleName());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first call creates and binds the card; later calls show the hidden one again.
        if (fm == null) {
            fm = new ExamSolutionAnswerCardFragment();
            solutionCardListener.bindFragment(fm);
            ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right);
            ft.add(R.id.question_root, fm, ExamSolutionAnswerCardFragment.class.getSimpleName());
        } else {
            ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right);
            ft.show(fm);
        }
        // The result mode is reapplied on every showing, not only when the card is created.
        fm.setResultMode(cmd);
        if (isFinishing()) {
            return;
        }
        ft.commit();
    }

    private boolean isSolutionAnswerCardShowing() {
        Fragment fm = (ExamSolutionAnswerCardFragment) getSupportFragmentManager()
                .findFragmentByTag(ExamSolutionAnswerCardFragment.class.getSimpleName());
        // A hidden but still added card counts as not showing.
        return fm != null && fm.isVisible();
    }

    private boolean isAnswerCardShowing() {
        Fragment fm = (ExamQuestionAnswerCardFragment) getSupportFragmentManager()
                .findFragmentByTag(
                        ExamQuestionAnswerCardFragment.class.getSimpleName());
        return fm != null && fm.isVisible();
    }

    private String getSiteCourseId(int index) {
        // Reads from the page fragment at that index, so that page must exist in the adapter.
        return ((ExamQuestionFragment) pageAdapter.getFragmentAt(index))
                .getQuestion().getSiteCourseID();
    }

    final void refreshCurrentQuestion() {
        ExamQuestionFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.toggleSubPanel();
        }
    }

    private void refreshFragmentState() {
        // A child index of 1 makes the stem visible again on the current page.
        if (ExamRecordUtils.getQuestionArray(questionArrayMap, getCurrentQuestionId())
                .getChildIndex() == 1) {
            //判断是在子题下，再进入该题
            ExamQuestionFragment fm = getCurrentFragment();
            if (fm != null) {
                fm.setStemVisible(true);
            }
        }
    }

    final void updateCollectStatus() {
        // When StatusChecks.isCodeFiveToEight holds, the simple submit path is used with the site
        // course id of the current page; otherwise center and paper are sent.
        if (StatusChecks.isCodeFiveToEight(cmd)) {
            if (ExamRecordUtils.submitRecordSimple(currentQuestionBar.isCollected(), getCurrentQuestionId(),
                    getSiteCourseId(getCurrentIndex()))) {
                //刷新收藏结果
                currentQuestionBar.setCollected(!QuestionCache.isCollected(getCurrentQuestionId(), PageExtra.getUid()));
            }
        } else if (ExamRecordUtils.submitRecord(this, currentQuestionBar.isCollected(), getCurrentQuestionId(),
                center, paper)) {
            //刷新收藏结果
            currentQuestionBar.setCollected(!QuestionCache.isCollected(getCurrentQuestionId(), PageExtra.getUid()));
        }
    }

    final void loadQuestions() {
        // The first pass goes through QuestionLoader, which reports back through the handler; once
        // isDataLoaded is set, the question list is read from the local DAO.
        if (!isDataLoaded) {
            QuestionLoader loader = new QuestionLoader(context, handler);
            loader.loadByType(pointId, cmd, sourceId);
        } else {
            //加载当前传入cmd类型的数据
            ArrayList<SimpleQuestion> dataList = null;
            String solutionMode = null;
            // Error-store screens pass a mode string to the DAO queries; other screens pass null.
            if (isErrorStoreMode()) {
                solutionMode = "";
            }
            //加载错题本
            if (StatusChecks.isCodeFiveOrSix(cmd)) {
                dataList = QuestionRecordDao.getErrorQuestions(sourceId, PageExtra.getUid(), pointId, solutionMode);
            } else if (StatusChecks.isCodeSevenOrEight(cmd)) {
                //加载收藏
                dataList = QuestionRecordDao.getFavQuestions(sourceId, PageExtra.getUid(), pointId, solutionMode);
            }
            List<SimpleQuestion> list = dataList;
            if (list != null && list.size() > 0) {
                //计算总分
                for (SimpleQuestion question : list) {
                    // The field is added to, not reset: questions scored 2 and 3 add 5.
                    totalScore += question.getScore();
                }
            }
            // Error-store screens build the map without part indexes; other screens keep part
            // indexes for the numbered titles.
            if (isErrorStoreMode()) {
                //切分后的map
                questionArrayMap = ExamRecordUtils.buildQuestionMap(dataList);
            } else {
                //切分后的map
                questionArrayMap = ExamRecordUtils.buildQuestionMapWithPartIndex(dataList);
            }

            questionIds = ExamRecordUtils.getQuestionIds(dataList);
            // cmd is the message code, so the handler can tell which load finished.
            handler.sendEmptyMessage(cmd);
        }
    }

    private void requestIfNeeded() {
        //判断是否需要刷新
        if (NetworkUtils2.isConnected(getApplicationContext()) && RequestTimer.shouldRefresh(1,
                ExamApiUrls.buildApiUrl("examapi", "EXAM_GET_PAPER_QUESTION_ALL_INFOS") + paper.getPaperViewID() + center.getCenterID())) {
            requestAllInfos();
        } else {
            handler.sendEmptyMessage(cmd);
        }
    }

    private void requestAllInfos() {
        // A token is fetched first; the paper request itself is not sent from this method.
        PaperQuestionTokenFetcher task = new PaperQuestionTokenFetcher(this);
        task.fetchToken(BaseApplication.mContext, "1");
    }

    final void requestPaperQuestionInfos() {
        // This activity is the callback, so the response arrives in buildDataCallBack.
        BaseRequest request = new ExamRequestModel<>(ExamRequestType.EXAM_GET_PAPER_QUESTION_ALL_INFOS, this);
        request.getParams().put("paperViewID", paper.getPaperViewID());
        request.getParams().put("centerID", center.getCenterID());
        request.request();
    }

    @Override
    public void buildDataCallBack(DataResult<S> responseData) {
        // Only the all-infos request type is handled; others are ignored.
        ExamRequestType type = (ExamRequestType) responseData.getRequestType();
        switch (type) {
            case EXAM_GET_PAPER_QUESTION_ALL_INFOS:
                int errorCode = responseData.getErrorCode();
                if (errorCode == 0) {
                    if (responseData.isSuccess()) {
                        // Records the refresh time for this paper and center, then reloads on a
                        // new thread so the fresh data is read.
                        RequestTimer.recordTime(
                                ExamApiUrls.getPaperQuestionUrl() + paper.getPaperViewID() + center.getCenterID());
                        loadDataInBackground();
                    } else {
                        // A reply with error code 0 that is not successful posts message 12
                        // instead.
                        handler.sendEmptyMessage(12);
                    }
                } else {
                    // A failed request is told as a failed question load is: a toast, and the screen closes.
                    handler.obtainMessage(13, 101, 0).sendToTarget();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重置答题器的状态
     */
    private void resetQuestionBar() {
        // Used when no saved record exists, so the clock starts fresh.
        doQuestionBar.startPointTimer();
    }

    final void goToNextQuestion() {
        int nextQuestionIndex = getCurrentIndex() + 1;
        if (nextQuestionIndex < pageAdapter.getCount()) {
            // Posted to the ViewPager so the page change runs after the current event finishes.
            viewPager.post(new SetCurrentItemTask(this, nextQuestionIndex));
        } else {
            // Past the last page the submit dialog is offered instead.
            showSubmitExam();
        }
    }

    final void uploadErrorAnswers() {
        //获取交卷错题记录
        String errorsJsonStr = null;
        List<Map<String, String>> errors = new ArrayList<>();
        Map<String, String> wrongError = null;
        for (Map.Entry<String, UserAnswer> tempEntry : userAnswers.entrySet()) {
            // Only answered questions whose answer differs from the right answer are sent;
            // unanswered ones are skipped.
            if (tempEntry.getValue().getUserAnswer() != null
                    && !tempEntry.getValue().getRightAnswer().equals(tempEntry.getValue().getUserAnswer())) {
                wrongError = new HashMap<>();
                wrongError.put("questionID", tempEntry.getValue().getQuestionId());
                // The site course id comes from the course extra, which readIntentData reads only
                // in its cmd-10 and default branches.
                wrongError.put("siteCourseID", course.getSiteCourseID());
                wrongError.put("userAnswer", tempEntry.getValue().getUserAnswer());
                wrongError.put("recordID", "1");
                errors.add(wrongError);
            }
        }
        // Two wrong answers give "{errors:" followed by the JSON array of two maps and "}"; none
        // gives "{errors:[]}".
        errorsJsonStr = errors.size() > 0 ? "{errors:" + JsonUtils.toJson(errors) + "}" : "{errors:[]}";
        ExamSubmitHelper submitHelper = new ExamSubmitHelper<>();
        submitHelper.saveErrorQuestions(errorsJsonStr, 4 + "");
    }

    private void loadAnswersFromResults(ArrayList<QuestionResult> questionResults) {
        loadQuestionArrays();
        // Without done ids or results, answers are fetched through FavErrorManager, which reports
        // to the handler; otherwise they are rebuilt from the stored results at once.
        if (doneQuestionIds == null || doneQuestionIds.size() == 0 || questionResults == null || questionResults.size() == 0) {
            FavErrorManager manager = FavErrorManager.getInstance(getApplicationContext());
            manager.loadPaperQuestionInfos(handler, paper, center, cmd);
        } else {
            userAnswers = mapAnswers(questionResults);
            handler.sendEmptyMessage(cmd);
        }
    }

    /**
     * 初始化试卷状态
     */
    final void initPaperState() {
        // Cache fields are filled only on the first call, so a later call after a refresh keeps
        // the ids already loaded.
        if (questionIds == null || questionIds.size() == 0) {
            paperScoreId = paper.getPaperScoreId();
            questionIds = QuestionCache.getQuestionIds(paper, center.getCenterID());
            doneQuestionIds = QuestionCache.getDoneQuestionIds(paperScoreId);
            questionResults = QuestionCache.getQuestionResults(paperScoreId);
        }
        // The same refresh rule as requestIfNeeded decides between a network request and the
        // cached answers.
        if (NetworkUtils2.isConnected(getApplicationContext()) && RequestTimer.shouldRefresh(1,
                ExamApiUrls.buildApiUrl("examapi", "EXAM_GET_PAPER_QUESTION_ALL_INFOS") + paper.getPaperViewID() + center.getCenterID())) {
            requestAllInfos();
        } else {
            loadAnswersFromResults(questionResults);
        }
    }

    private ExamQuestionFragment getCurrentFragment() {
        // Null until setupPager has created the adapter.
        if (pageAdapter == null) {
            return null;
        }
        return (ExamQuestionFragment) pageAdapter.getFragmentAt(getCurrentIndex());
    }

    final int getCurrentIndex() {
        // Index into the adapter's current, possibly filtered, list.
        return viewPager.getCurrentItem();
    }

    final Question getCurrentQuestion() {
        return pageAdapter.getQuestionAt(getCurrentIndex());

    }

    final String getCurrentQuestionId() {
        return pageAdapter.getIdAt(getCurrentIndex());

    }

    @Override
    protected void findViews() {
        Logger.info("--->", "");
        questionRoot = (RelativeLayout) findViewById(R.id.question_root);
        doQuestionBar = (DoQuestionBar) findViewById(R.id.do_question_bar);
        paletteView = (NewExamPaletteView) findViewById(R.id.palette);
        llPalette = (LinearLayout) findViewById(R.id.ll_palette);
        closePaletteButton = (ImageView) findViewById(R.id.iv_palette_close);
        paletteBackButton = (ImageView) findViewById(R.id.iv_palette_back);
        paletteForwardButton = (ImageView) findViewById(R.id.iv_palette_forward);
        paletteClearButton = (ImageView) findViewById(R.id.iv_palette_clear);
        currentQuestionBar = (CurrentQuestionBar) findViewById(R.id.current_ques_bar);
        viewPager = (FilterableViewPager) findViewById(R.id.question_viewpager);
        // Collecting is turned off when StatusChecks.isCodeFiveOrSix holds; the FAQ action is
        // turned off on every screen.
        if (StatusChecks.isCodeFiveOrSix(cmd)) {
            currentQuestionBar.setCanSupportCollect(false);
        }
        currentQuestionBar.setCanSupportFaq(false);
        if (isErrorStoreMode()) {
            currentQuestionBar.setErrorStoreSolutionMode(isErrorStoreSolutionMode());
        }
        maskView = findViewById(R.id.view_mask);
        // Applies the preference stored by loadEyeModePref.
        setEyeMode(isEyeModeOpen);
    }

    /**
     * 跳题
     *
     * @param filterName
     * @param index
     */
    void goToQuestion(String filterName, final int index) {
        // Has no effect on any field.
        prepareCmdState(cmd);
        if (filterName == null) {
            return;
        }
        // Repeating the last filter only moves to the index, skipping a refilter.
        if (!StringUtils.isEmpty(lastFilterName) && filterName.equals(lastFilterName)) {
            if (index != getCurrentIndex()) {
                viewPager.setCurrentItem(index);
            }
            return;
        }
        // The filter name is remembered only in solution mode, so in answer mode each call filters
        // again.
        if (!TextUtils.isEmpty(filterName)) {
            if (currentMode == 257) {
                lastFilterName = filterName;
            }
            // The listener gets the target index and acts once filtering is done.
            viewPager.filterItems(filterName, new QuestionPageFilterListener(this, index));
        }
    }

    void setupPager(ArrayList<String> questionIds) {
        if (questionIds == null || questionIds.size() == 0) {
            // An empty list for cmd 0 or 2 first tries one network request; other cmds, or a
            // second empty result, show a toast. In each empty case the activity then finishes.
            if (cmd == 0 || cmd == 2) {
                if (isFirstRequest) {
                    requestAllInfos();
                    isFirstRequest = false;
                } else {
                    if (context != null) {
                        ToastUtils.show(context, R.string.exam_no_question);
                    }
                }
            } else {
                if (context != null) {
                    ToastUtils.show(context, "");
                }
            }
            finish();
            return;
        } else {
            int targetIndex = 0;
            // The adapter is created on the first call only; later calls swap its ids in place.
            if (pageAdapter == null) {
                // Point screens are forced into solution mode before the adapter is made, because
                // the adapter takes the mode when it is built.
                if ("1".equals(isPointFlag)) {
                    currentMode = 257;
                }
                pageAdapter = new ExamQuesPagerAdapter(getSupportFragmentManager(), questionIds, currentMode, pageAdapterListener,
                        cmd, isErrorStoreMode());
                viewPager.setAdapter(pageAdapter);
                if (currentMode == 256) {
                    // A saved record resumes answering: the clock starts from the time used and
                    // the pager opens at the page left.
                    if (recordHistory != null) {
                        doQuestionBar.startTimer(recordHistory.getLeaveUseTime());
                        viewPager.setCurrentItem(recordHistory.getLeaveIndex());
                        targetIndex = recordHistory.getLeaveIndex();
                    } else {
                        if (StatusChecks.isCodeFiveToEight(cmd)) {
                            prepareCmdState(cmd);
                        }
                        resetQuestionBar();
                    }
                }
                //隐藏加载布局
                loadingView.hideLoading();
                //释放资源
                loadingLayout = null;

                // cmd 1 and point screens show the bar in its non-answering state.
                if ("1".equals(isPointFlag) || cmd == 1) {
                    doQuestionBar.setDoQuestionMode(false);
                } else {
                    doQuestionBar.setDoQuestionMode(true);
                }

                // In error-store mode the question named by the "questionId" extra is opened when
                // it is in the list.
                if (isErrorStoreMode() && questionIds.contains(targetQuestionId)) {
                    //切换到默认题
                    targetIndex = questionIds.indexOf(targetQuestionId);
                    viewPager.setCurrentItem(targetIndex);
                }

            } else {
                // Keeps the current page after swapping ids, so the user does not jump back to the
                // start.
                pageAdapter.updateIds(questionIds);
                pageAdapter.setCurrentIndex(getCurrentIndex());
                pageAdapter.notifyDataSetChanged();
                targetIndex = getCurrentIndex();
            }
            showQuestionAt(targetIndex);
            // Adds a page listener for the pages turned after this one.
            viewPager.addOnPageChangeListener(new DoQuestionPageListener(this));
        }
    }

    final void showQuestionAt(int index) {
        // Refreshes title, collect state and stem for the page at this index.
        String questionId = pageAdapter.getIdAt(index);
        updateTitleBar(index, questionId);
        updateCollectState(questionId);
        refreshFragmentState();
    }

    private void updateTitleBar(int index, String questionId) {
        String partName, questionBarTitle;
        // Error-store titles use only the part name; other titles put the numeral form of the part
        // index before the name.
        if (isErrorStoreMode()) {
            partName = ExamRecordUtils.getQuestionArray(questionArrayMap, questionId).getPartName();
            questionBarTitle = partName;
        } else {
            questionBarTitle = ExamRecordUtils.toChineseNumeral(ExamRecordUtils.getQuestionArray(questionArrayMap, questionId).getPartIndex()) + ""
                    + ExamRecordUtils.getQuestionArray(questionArrayMap, questionId).getPartName();
        }
        // Position is shown 1-based: index 0 of 12 ids shows as 1 of 12.
        currentQuestionBar.setQuestionInfo(questionBarTitle, index + 1, pageAdapter.getIds().size());
        // Questions already handled in either error-store mode have their action hidden.
        if (isErrorStoreSolutionMode()) {
            if (errorStoreIds.contains(questionId)) {
                currentQuestionBar.setTvActionVisibility(false);
            } else {
                currentQuestionBar.setTvActionVisibility(true);
            }
        } else if (isBatchDeleteMode()) {
            boolean isQuestionVisible = errorQuestionMap != null && errorQuestionMap.containsKey(questionId);
            currentQuestionBar.setTvActionVisibility(!isQuestionVisible);
        }
    }

    private void updateCollectState(String questionId) {
        // When StatusChecks.isCodeSevenOrEight holds every question shows as collected; when
        // isCodeFiveOrSix holds the state is left unchanged; otherwise it comes from the cache.
        if (StatusChecks.isCodeSevenOrEight(cmd)) {
            currentQuestionBar.setCollected(true);
        } else if (!StatusChecks.isCodeFiveOrSix(cmd)) {
            currentQuestionBar.setCollected(QuestionCache.isCollected(questionId, PageExtra.getUid()));
        }
    }

    @Override
    protected void loadData() {
    }

    protected void readIntentData() {
        // Copies the auto-skip preference into a static setting shared with other exam classes.
        ExamSettings.autoSkipToNext = Preference.getInstance().getAutoSkip2Next();
        Logger.info("--->", "获取传递过来的数据");
        Intent intent = getIntent();
        cmd = intent.getIntExtra("cmd", 0);
        // Screens where StatusChecks.isCodeFiveToEight holds read source, point, mode and target
        // ids; they get no paper or center from the Intent.
        if (StatusChecks.isCodeFiveToEight(cmd)) {
            sourceId = getIntent().getStringExtra("");
            pointId = getIntent().getStringExtra("pointID");
            pointName = getIntent().getStringExtra("pointName");
            batchDeleteMode = getIntent().getIntExtra(BATCHDELETEERRORSTORE, -1);
            targetQuestionId = getIntent().getStringExtra("questionId");
            // The error and favourite screens pass their class and wait for this screen's result.
            isBackPressedHandled = getIntent().hasExtra("class");
            String tQuesTotalNum = getIntent().getStringExtra("quesTotalNum");
            // A value that fails to parse is logged and totalQuesNum stays 0.
            if (DisplayUtils.isValidString(tQuesTotalNum)) {
                try {
                    totalQuesNum = Integer.valueOf(tQuesTotalNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (10 == cmd) {
            pointEntity = (PointOrPaperBean.DataEntity.PointListEntity) getIntent().getSerializableExtra("pointListEntity");
            course = (FirstLevelBeanCourse) getIntent().getSerializableExtra("currentCourse");
            pageSize = getIntent().getStringExtra("");
            isPointFlag = getIntent().getStringExtra("isPoint");
            chapter = (SecondLevelBean.ResultBean.ChapterListBean) intent.getSerializableExtra("typeListEntity");
            helpPaperId = getIntent().getStringExtra("helpPaperID");
            paper = new Paper();
            // Point screens take the chapter and help paper id; others take the point entity's
            // chapter and point id.
            if ("1".equals(isPointFlag)) {
                paper.setChapterID(Integer.parseInt(chapter.getChapterID()));
                paper.setPaperViewID(helpPaperId);
            } else {
                paper.setChapterID(Integer.parseInt(pointEntity.getChapterID()));
                paper.setPaperViewID(pointEntity.getPointID());
            }
            center = new Center();
            center.setSiteCourseId(course.getSiteCourseID());
        } else {
            // All other cmds receive ready paper, center and subject objects.
            paper = (Paper) intent.getSerializableExtra("paper");
            center = (Center) getIntent().getSerializableExtra("center");
            entryFlag = getIntent().getStringExtra("flag");
            subject = (Subject) getIntent().getSerializableExtra("subject");
            course = (FirstLevelBeanCourse) getIntent().getSerializableExtra("currentCourse");
            chapter = (SecondLevelBean.ResultBean.ChapterListBean) intent.getSerializableExtra("typeListEntity");
        }
    }

    ExamSolutionAnswerCardFragment.SolutionProvider solutionCardListener = new SolutionAnswerCardCallback(this);

    @Override
    protected void onDestroy() {
        // An unfinished exam is saved so the next opening can resume from it through
        // loadRecordHistory.
        if (!isExamFinished && StatusChecks.isCodeZero(cmd)) {
            saveRecordHistory();
        }
        EventBus.getDefault().post(new Bundle(), "updatePaperList");
        super.onDestroy();
        // Pending handler messages are dropped so no late load result reaches the destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        updateErrorStoreRecord();
    }

    final void updateErrorStoreRecord() {
        // The local record deleted depends on the cmd class: error questions for the point when
        // StatusChecks.isCodeFiveOrSix holds, favourites when isCodeSevenOrEight holds.
        if (StatusChecks.isCodeFiveOrSix(cmd)) {
            QuestionRecordDao.deleteErrorQuestionsByPoint(sourceId, PageExtra.getUid(), pointId);
        } else if (StatusChecks.isCodeSevenOrEight(cmd)) {
            QuestionRecordDao.deleteFavQuestion(sourceId, PageExtra.getUid(), pointId);
        }
    }

    private void saveRecordHistory() {
        // Stores the answers, page index and time used; setupPager reads back the index and time.
        RecordHistoryBean recordHistoryBean = new RecordHistoryBean();
        recordHistoryBean.setRecordCmd(cmd);
        recordHistoryBean.setTotalQuesCount(questionIds.size());
        recordHistoryBean.setUserAnswerHashMap(userAnswers);
        recordHistoryBean.setLeaveIndex(getCurrentIndex());
        recordHistoryBean.setLeaveUseTime((int) doQuestionBar.getSpendTime());
        recordHistoryBean.setNowDate(new Date());
        recordHistoryBean.setUserAnswerSize(userAnswers.size());
        ExamRecordUtils.saveRecord(context, center, paper, recordHistoryBean, subject);
    }

    @Override
    public void onClick(View view) {
        // Only the four palette buttons are handled; llPalette is registered as well but falls to
        // the default case.
        switch (view.getId()) {
            case R.id.iv_palette_close:
                llPalette.setVisibility(View.GONE);
                paletteView.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_palette_back:
                paletteView.goBack();
                break;
            case R.id.iv_palette_forward:
                paletteView.goForward();
                break;
            case R.id.iv_palette_clear:
                paletteView.clearAll();
                break;
            default:
                break;
        }
    }

    /**
     * Listener objects taking this activity; the adapter and fragments call back into it through
     * them.
     */
    public ExamQuestionFragment.DataProvider questionFragmentListener = new DoQuestionFragmentListener(this);
    public ExamQuesPagerAdapter.QuesPagerHost pageAdapterListener = new DoQuestionDataProvider(this);
    ArrayList<String> wrongQuestionIds = new ArrayList<>();
    ArrayList<String> rightQuestionIds = new ArrayList<>();
    ExamQuestionAnswerCardFragment.AnswerCardDataSource answerCardListener = new AnswerCardCallback(this);

    /**
     * Counts every id with an answer as done for the total, but only correct and wrong answers in
     * the right and wrong counts and in the rate.
     */
    final ExamResultBean buildExamResult(Paper paper, ArrayList<String> qIds,
                                         HashMap<String, UserAnswer> answerMap) {
        ExamResultBean totalResult = new ExamResultBean();
        if (paper != null) {
            totalResult.setPaperId(paper.getPaperViewID());
            totalResult.setPaperName(paper.getPaperName());
            totalResult.setTotalScore(paper.getTotalScore());
        } else {
            // With no paper the summed totalScore from loadQuestions is used.
            totalResult.setTotalScore("" + totalScore);
        }
        totalResult.setTotalQuesCount(qIds.size());
        totalResult.setDoneQuesCount(answerMap.size());

        int rightQuesCount = 0, wrongQuesCount = 0;
        float examScore = 0;
        int doneQuesCount = 0;
        for (String qId : qIds) {
            UserAnswer answer = answerMap.get(qId);
            if (answer == null) {
                continue;
            }
            // Only correct answers add to the score.
            if (answer.getUswerAnswerResult() == UserAnswer.CORRECT_ANSWER) {
                rightQuesCount++;
                examScore += answer.getUserScore();
                doneQuesCount++;
                rightQuestionIds.add(qId);
            } else if (answer.getUswerAnswerResult() == UserAnswer.ERROR_ANSWER) {
                wrongQuesCount++;
                doneQuesCount++;
                wrongQuestionIds.add(qId);
            }
        }
        totalResult.setRightAnswerCount(rightQuesCount);
        totalResult.setWrongAnswerCount(wrongQuesCount);
        totalResult.setExamScore(examScore);
        // The rate is a percentage rounded to two places: 1 right of 3 gives 33.333 times 100 =
        // 3333.3, rounded to 3333, then divided by 100 to 33.33.
        if (wrongQuesCount + rightQuesCount > 0) {
            //正确率百分比，保留两位小数
            totalResult
                    .setRightRate((double) (int) Math.round((double) rightQuesCount * 100.0 / doneQuesCount * 100.0) / 100.0);
        }
        totalResult.setSpendTimeSecond((int) doQuestionBar.getSpendTime());
        return totalResult;
    }

    private void startSubmitActivity(Context context) {
        DialogHelper.showDialog(context, "");
    }

    final QuesPart[] getQuesParts() {
        // Built once and cached; every later call returns the same array.
        if (quesParts == null) {
            // cmd 0, 1, 3 and 4 build parts from the arrays alone; other cmds also pass
            // questionMap.
            if (cmd != 0 && cmd != 3 && cmd != 4 && cmd != 1) {
                quesParts = QuestionListUtils.sortAndBuildParts(questionArrayMap, questionMap);
            } else {
                quesParts = QuestionListUtils.sortAndBuildParts(questionArrayMap, null);
            }
        }

        return quesParts;
    }


    private HashMap<String, UserAnswer> mapAnswers(ArrayList<QuestionResult> questionResults) {
        HashMap<String, UserAnswer> answerMap = new HashMap<>();
        UserAnswer userAnswer;
        // Each stored result becomes one UserAnswer keyed by its question id.
        for (QuestionResult result : questionResults) {
            userAnswer = new UserAnswer();
            userAnswer.setQuestionId(result.getQuestionID());
            userAnswer.setRightAnswer(result.getAnswer());
            userAnswer.setUserAnswer(result.getUserAnswer());
            // The score is set only when the stored text is numeric; otherwise it keeps the
            // UserAnswer default.
            if (StringUtils.isNumeric(result.getUserScore())) {
                userAnswer.setUserScore(Float.valueOf(result.getUserScore()));
            }
            // Subjective results are marked as such and get no answer result.
            if (result.getResult() == QuestionResult.RESULT_ZHUGUAN) {
                userAnswer.setZhuGuanQues(true);
            } else {
                userAnswer.setAnswerResult(result.getResult());
            }
            answerMap.put(result.getQuestionID(), userAnswer);
        }
        return answerMap;
    }

    final void saveAnswersInBackground() {
        // Saving runs on its own thread.
        new Thread(new SaveAnswersRunnable(this)).start();
    }

    private void loadQuestionArrays() {
        Logger.info("--->", "");
        // A map already built by loadQuestions is kept; the cache is read only when none exists.
        if (questionArrayMap == null || questionArrayMap.size() == 0) {
            questionArrayMap = QuestionCache
                    .getQuestionArrayMap(paper.getPaperID(), center.getCenterID());
            partIndexMap = QuestionCache.getIndexMap(paper.getPaperID(),
                    center.getCenterID());
        }
    }

    final void loadRecordHistory() {
        Logger.info("--->", "");

        // Reads the saved record once and clears it from storage, so a resume happens only once.
        if (recordHistory == null) {
            recordHistory = ExamRecordUtils.loadRecord(context, paper, center, subject);
            if (recordHistory != null) {
                ExamRecordUtils.clearRecordCache(context, paper, center, subject);
            }
        }
    }

    AnswerItemView.ChoiceItemModel getSolutionItem(int i) {
        if (solutionItems == null) {
            buildSolutionItems();
        }
        // Indexes into questionIds, so i must be in range of that list.
        UserAnswer userAnswer = userAnswers.get(questionIds.get(i));
        if (userAnswer != null
                && !StringUtils.isEmpty(userAnswer.getUserAnswer())) {
            // An answered question shows its answer result; an unanswered or empty one uses choice
            // 2.
            solutionItems[i].setChoice(userAnswer.getUswerAnswerResult());
        } else {
            solutionItems[i].setChoice(2);
        }
        return solutionItems[i];
    }

    AnswerItemView.StatusItemModel getAnswerItem(int i) {
        if (answerItems == null) {
            buildAnswerItems();
        }
        UserAnswer userAnswer = userAnswers.get(questionIds.get(i));
        if (userAnswer != null
                && !StringUtils.isEmpty(userAnswer.getUserAnswer())) {
            // Status 1 means answered and 0 unanswered.
            answerItems[i].setStatus(1);
        } else {
            answerItems[i].setStatus(0);
        }
        return answerItems[i];
    }

    private void buildAnswerItems() {
        // The array size is fixed to the ids present now.
        int count = questionIds.size();
        answerItems = new AnswerItemView.StatusItemModel[count];

        for (int i = 0; i < count; i++) {
            AnswerItemView.StatusItemModel item = new AnswerItemView.StatusItemModel(
                    questionArrayMap.get(questionIds.get(i)));
            answerItems[i] = item;
        }
    }

    private void buildSolutionItems() {
        int count = questionIds.size();
        solutionItems = new AnswerItemView.ChoiceItemModel[count];

        for (int i = 0; i < count; i++) {
            AnswerItemView.ChoiceItemModel item = new AnswerItemView.ChoiceItemModel(
                    questionArrayMap.get(questionIds.get(i)));
            solutionItems[i] = item;
        }
    }

    /**
     * Receives the cmd, 12 and 13 messages posted by the load paths above.
     */
    Handler handler = new DoQuestionHandler(this);
    /**
     * Read by loadQuestions to choose between QuestionLoader and the local DAO.
     */
    boolean isDataLoaded = false;

    @Override
    public TitleBar createTitleBar() {
        // Only error-store screens get a title bar; others return null, which afterViewsReady
        // checks before use.
        if (isErrorStoreMode()) {
            return super.createTitleBar();
        }
        return null;
    }

    @Override
    public ErrorView createErrorView() {
        return super.createErrorView();
    }

    @Override
    public LoadingView createLoadingView() {
        return super.createLoadingView();
    }
}
