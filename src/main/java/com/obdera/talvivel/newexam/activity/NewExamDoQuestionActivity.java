/*
 * Runs an exam screen that loads a list of questions and shows them one per page in a ViewPager.
 * The source mode examFrom, taken from Preference, decides which intent extras readIntentData
 * reads and which loader loadData calls. Each loader either calls an ExamClient method looked up
 * by name through reflection, or restores a saved paper from NewExamDao. Each page change sets
 * currentIndex and currentQuestion, which the bars, the note popup, share, collect and delete
 * actions all read. Exam mode 1 (answering) and exam mode 2 (analysis) decide which bars, bottom
 * layout, float note button and answer card appear. Submit, save, discard and delete share one
 * SubmitConfirmDialog, set up by four flags before it is shown.
 */
package com.obdera.talvivel.newexam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.entity.ShareMessage;
import com.obdera.talvivel.app.helper.ShareHelper;
import com.obdera.talvivel.exam.widget.MorePopupWindow;
import com.obdera.talvivel.exam.widget.NoteInputPopup;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.talvivel.newexam.bean.NewExamCommonBean;
import com.obdera.talvivel.newexam.bean.NewExamPointBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesTypeShowBean;
import com.obdera.talvivel.newexam.bean.NewExamShareBean;
import com.obdera.talvivel.newexam.bean.NewExamSubjectiveTagBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.obdera.talvivel.newexam.fragment.NewExamQuestionAnswerCardFragment;
import com.obdera.talvivel.newexam.fragment.NewExamSolutionAnswerCardFragment;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.newexam.widget.FloatButton;
import com.obdera.talvivel.newexam.widget.NewExamCurrentQuestionBar;
import com.obdera.talvivel.newexam.widget.NewExamDoQuestionBar;
import com.obdera.talvivel.newexam.widget.NewExamPaletteView;
import com.obdera.talvivel.newexam.widget.PauseDialog;
import com.obdera.talvivel.newexam.widget.ReportErrorDialog;
import com.obdera.talvivel.newexam.widget.SubmitConfirmDialog;
import com.obdera.talvivel.newexam.widget.TipDialog;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;
import app.common.ui.ScreenUtils;
import app.exam.adapter2.QuestionPagerAdapter;
import app.newexam.parse.NewExamDao;
import app.threadpool.TaskExecutor;
import app.exam.util.InputMethodUtil;
import app.exam.util.TimeFormatter;
import common.widget.popup.core.manager.PopupController;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewExamDoQuestionActivity extends BaseModelFragmentActivity
        implements NewExamCurrentQuestionBar.QuestionBarCallback,
        ViewPager.OnPageChangeListener, NewExamDoQuestionBar.DoQuestionBarCallback, View.OnClickListener {
    /**
     * Read from the intent only in mode 6 and passed to getQuestionInfo.
     */
    String questionId;
    /**
     * Set in modes 2 and 9; in mode 2 it keys the locally saved unsubmitted paper, so loadData
     * shows the error view when it is empty.
     */
    String paperViewId;
    String paperViewName;
    String paperType;
    private TextView allAnalysisView, shareView, reportErrorView;
    private String courseId = "";
    private String courseName = "";
    /**
     * Comes from the intent in mode 1 (default 0) and mode 10 (default 1), and is sent to the API
     * as a decimal string.
     */
    private int viewType;
    /**
     * Filled in modes 3 to 5 (default 0) and passed as strings to
     * getCollectionQuestionsOrFavAndNote.
     */
    private int startNum, endNum;
    private String dayType;
    /**
     * Starts as "0", but modes 1 and 7 overwrite it with the "qnum" extra, which is null if that
     * extra is absent.
     */
    private String questionNum = "0";
    /**
     * Copied from Preference in readIntentData; loadData handles 1 to 7, 9 and 10, so any other
     * value, including the default 0, loads nothing.
     */
    int examFrom;
    /**
     * Index of the page on screen; it is set in onPageSelected and stored as the resume position
     * by saveProgress.
     */
    int currentIndex;
    /**
     * When true, showQuestionAt takes pages from cachedQuestions and counts against that list's
     * size instead of the common bean's list.
     */
    boolean useCachedQuestions;
    List<NewExamQuesShowBean> cachedQuestions = new ArrayList<>();
    /**
     * Extra gate for saveProgress, checked after the paper-mode test.
     */
    boolean canSaveProgress = true;
    private String quesRecordId;
    /**
     * While set, both back paths open the discard-and-exit confirm instead of the normal exit
     * flow.
     */
    boolean isResultMode;
    NewExamQuesShowBean currentQuestion;
    List<String> reportErrorTypes;
    /**
     * Posted under "update_count" on exit, but only for sources 3 and 4 and only when positive.
     */
    int updateCount;
    /**
     * -1 means not yet computed; showSolutionCard then computes the value and caches it here.
     */
    private double totalScore = -1;
    private double examScore = -1;
    /**
     * Filled as a side effect of computeExamScore.
     */
    private int rightCount, wrongCount;

    private String paperViewIds;

    private String queryType;
    public boolean isEnteredCard;
    public NewExamCommonBean newExamCommonBean;

    /**
     * Full-screen tinted overlay, created on first use and attached to the window's decor view
     * while eye mode is on.
     */
    private View eyeModeView;
    private boolean eyeModeOn;

    private RelativeLayout paletteLayout;
    View maskView;
    PauseDialog pauseDialog;
    private SubmitConfirmDialog submitConfirmDialog;
    private NewExamSubjectiveTagBean subjectiveTagBean;
    private boolean doQuestion;
    NoteInputPopup noteDialog;
    private String pointIds = "";
    ImageView floatButton;
    Fragment answerCardFragment;
    NewExamDoQuestionBar doQuestionBar;
    NewExamCurrentQuestionBar currentQuestionBar;
    private NewExamPaletteView palettePanel;
    private ImageView paletteCloseButton;
    TipDialog tipDialog;
    QuestionPagerAdapter pagerAdapter;
    ViewPager questionPager;
    ReportErrorDialog reportErrorDialog;
    private RelativeLayout rootLayout;
    private LinearLayout errorFavLayout;
    private RelativeLayout errorFavRoot;
    private ImageView paletteBackButton;
    private ImageView paletteForwardButton;
    private ImageView paletteClearButton;
    LoadingDialog shareDialog;
    private LoadingDialog loadingDialog;
    /**
     * Callers set exactly one of these four flags true before showSubmitConfirm; the dialog uses
     * them to decide which action it offers.
     */
    boolean isSaveOnExit;
    boolean isDiscardOnExit;
    boolean isSubmitting;
    boolean isDeleting;
    Disposable disposable;
    /**
     * Helper listeners are built once with this activity; answerCardListener is attached to each
     * newly created answer card fragment.
     */
    NewExamQuestionAnswerCardFragment.AnswerCardCallback answerCardListener =
            new DoQuestionAnswerCardListener(this);
    NewExamSolutionAnswerCardFragment.AnswerCardListener solutionCardListener =
            new SolutionAnswerCardListener(this);
    MorePopupWindow.MoreActionListener settingListener =
            new SettingActionListener(this);
    NoteInputPopup.NoteSaveListener noteListener = new NoteInputListener(this);
    ReportErrorDialog.ReportErrorCallback reportListener = new ReportErrorListener(this);

    @Override
    public void addDisposable(Disposable d) {
        super.addDisposable(d);
    }

    @Override
    public ErrorView createErrorView() {
        ErrorView view = super.createErrorView();
        view.getContentView().findViewById(R.id.ll_root)
                .setBackgroundColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        return view;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * EventBus handler for "auto_next". It ignores its argument and steps one page from
     * currentIndex, stopping on the last page: with 10 questions and currentIndex 9, nothing
     * moves. Changing the pager item leads to onPageSelected, which updates the current question.
     */
    @Subscriber(tag = "auto_next")
    public void autoNext(int index) {
        if (newExamCommonBean == null) return;
        if (currentIndex < newExamCommonBean.getNewExamQuesShowBeanList().size() - 1) {
            questionPager.setCurrentItem(currentIndex + 1);
        }
    }

    /**
     * Saves resume state for paper mode only (examFrom 2), unless saving is disabled or a
     * save-on-exit confirm is pending. It writes the unsubmitted-paper record with the current
     * date, then the common bean with spent time and position, then each question bean.
     */
    private void saveProgress() {
        if (examFrom != 2) {
            return;
        }
        if (!canSaveProgress) return;
        if (isSaveOnExit) {
            return;
        }

        NewExamDao.saveUnSubmitPaper(paperViewId, paperViewName, TimeFormatter.formatDate(new Date()), paperType);
        if (newExamCommonBean != null) {
            newExamCommonBean.setSpendTime(doQuestionBar.getSpendTime());
            newExamCommonBean.setCurrentPosition(currentIndex);
            NewExamDao.saveCommon(newExamCommonBean);
        }
        if (newExamCommonBean != null && newExamCommonBean.getNewExamQuesShowBeanList() != null) {
            for (NewExamQuesShowBean question : newExamCommonBean.getNewExamQuesShowBeanList()) {
                NewExamDao.saveQuesShow(question);
            }
        }
    }

    /**
     * Shows the saving dialog, then moves the save work to SaveExamRunnable on the TaskExecutor,
     * off the UI thread.
     */
    final void saveExam() {
        showDialogLoading(getResources().getString(R.string.new_exam_saving));
        TaskExecutor.getInstance().execute(new SaveExamRunnable(this));
    }

    /**
     * Chooses the bean for a page from whichever list is active; an out-of-range position returns
     * before currentQuestion changes. The question type and the user answer are loaded from
     * NewExamDao only when missing, then stored on the bean so later visits skip the DAO. If
     * either is still null, the method stops early and later bar updates are skipped.
     */
    final void showQuestionAt(int position) {
        if (useCachedQuestions) {
            if (position >= cachedQuestions.size()) return;
            currentQuestion = cachedQuestions.get(position);
        } else {
            if (newExamCommonBean == null) return;
            if (newExamCommonBean.getNewExamQuesShowBeanList() == null) return;
            if (position >= newExamCommonBean.getNewExamQuesShowBeanList().size()) return;
            currentQuestion = newExamCommonBean.getNewExamQuesShowBeanList().get(position);
        }
        if (currentQuestion == null) return;
        // The mark state is applied before the type lookup, so it still updates when the type
        // cannot be found.
        currentQuestionBar.setMarked(currentQuestion.isMark());
        if (currentQuestion.getNewExamQuesTypeShowBean() == null) {
            NewExamQuesTypeShowBean qt = NewExamDao.loadQuesType(currentQuestion.getRelOrder());
            currentQuestion.setNewExamQuesTypeShowBean(qt);
        }
        if (currentQuestion.getNewExamQuesTypeShowBean() == null) return;
        // The header counter is 1-based: page 0 of 20 questions passes (1, 20).
        if (useCachedQuestions) {
            currentQuestionBar.setQuestionInfo(currentQuestion.getNewExamQuesTypeShowBean().getViewTypeName(),
                    position + 1, cachedQuestions.size());
        } else {
            currentQuestionBar.setQuestionInfo(currentQuestion.getNewExamQuesTypeShowBean().getViewTypeName(),
                    position + 1, newExamCommonBean.getNewExamQuesShowBeanList().size());
        }
        if (currentQuestion.getNewExamUserAnsBean() == null) {
            NewExamUserAnsBean ua = NewExamDao.loadUserAnswer(currentQuestion);
            currentQuestion.setNewExamUserAnsBean(ua);
        }
        if (currentQuestion.getNewExamUserAnsBean() == null) return;
        // Only the exact string "1" counts as collected; null or any other value shows the
        // question as not collected.
        doQuestionBar.setCollected("1".equals(currentQuestion.getNewExamUserAnsBean().getIsCollect()));
    }

    @Override
    public void onBackClick() {
        if (isResultMode) {
            showExitConfirm();
            return;
        }

        if (PopupController.getInstance().consumeBackPress())
            return;

        exitActivity();
    }

    /**
     * Pauses the question bar, creates the dialog and its callback on first use, then resets it
     * and copies all four flags on every call. This lets one dialog instance serve submit, save,
     * discard and delete.
     */
    private void showSubmitConfirm() {
        doQuestionBar.onPause();
        if (submitConfirmDialog == null) {
            submitConfirmDialog = new SubmitConfirmDialog(context, R.style.dialog_untran);
            submitConfirmDialog.setCallback(new SubmitConfirmCallback(this));
        }

        submitConfirmDialog.reset();
        submitConfirmDialog.setSaveOnExit(isSaveOnExit);
        submitConfirmDialog.setSubmitting(isSubmitting);
        submitConfirmDialog.setDeleting(isDeleting);
        submitConfirmDialog.setDiscardOnExit(isDiscardOnExit);
        submitConfirmDialog.show();
    }

    /**
     * Discard-and-exit variant: clears the other three flags before opening the shared confirm
     * dialog.
     */
    final void showExitConfirm() {
        isSaveOnExit = false;
        isDeleting = false;
        isSubmitting = false;
        isDiscardOnExit = true;
        showSubmitConfirm();
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.new_exam_activity_do_question);
        // Registers for the @Subscriber handlers in this class; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindListeners() {
        doQuestionBar.setDoQuestionBarCallback(this);
        currentQuestionBar.setCurrentQuestionBarCallback(this);
        questionPager.addOnPageChangeListener(this);
        paletteLayout.setOnClickListener(this);
        paletteCloseButton.setOnClickListener(this);
        paletteBackButton.setOnClickListener(this);
        paletteForwardButton.setOnClickListener(this);
        paletteClearButton.setOnClickListener(this);
        reportErrorView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        allAnalysisView.setOnClickListener(this);
        // errorView comes from the base activity; its retry goes through RetryClickListener.
        errorView.setRetryListener(new RetryClickListener(this));
    }

    @Override
    protected void loadData() {
        // Picks the loader for the source mode. Modes 1 and 7 share the point-based loader, and 3,
        // 4 and 5 share the favourites/notes loader. Mode 2 prefers a locally saved unsubmitted
        // copy of the paper over fetching it again.
        switch (examFrom) {
            case 1:
                loadPaperByPoints();
                break;
            case 2:
                if (StringUtils.isEmpty(paperViewId)) {
                    showErrorView();
                    return;
                }

                if (NewExamDao.hasUnSubmitPaper(paperViewId)) {
                    loadLocalPaper();
                } else {
                    loadPaperById();
                }
                break;
            case 3:
            case 4:
            case 5:
                loadFavAndNote();
                break;
            case 6:
                loadQuestionInfo();
                break;
            case 7:
                loadPaperByPoints();
                break;
            case 9:
                loadRecordQuestion();
                break;
            case 10:
                getAutoPaper();
                break;
        }
    }

    /**
     * Will not open the submit confirm until at least one question has an answer. In that case it
     * shows a toast and resumes doQuestionBar instead of showing the dialog.
     */
    final void submitExam() {
        if (!isDoQues()) {
            ToastUtils.showToast(context, getResources().getString(R.string.exam_not_do_question));
            doQuestionBar.onResume();
            return;
        }
        isSaveOnExit = false;
        isDiscardOnExit = false;
        isDeleting = false;
        isSubmitting = true;
        showSubmitConfirm();
    }

    /**
     * True as soon as one question has a non-empty user answer or a non-empty image list. A
     * question whose answer bean is null is skipped even if it has images: for example, one
     * null-answer question and one with answer "A" gives true.
     */
    public boolean isDoQues() {
        if (newExamCommonBean == null) {
            return false;
        }
        if (ListUtils.isEmpty(newExamCommonBean.getNewExamQuesShowBeanList())) {
            return false;
        }
        for (NewExamQuesShowBean q : newExamCommonBean.getNewExamQuesShowBeanList()) {
            if (q.getNewExamUserAnsBean() == null) continue;
            if (!StringUtils.isEmpty(q.getNewExamUserAnsBean().getUserAnswer())
                    || !ListUtils.isEmpty(q.getImageUrls())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the result-loading dialog and hands the work to SaveQuestionRunnable on the
     * TaskExecutor; it does nothing when no paper is loaded.
     */
    final void loadResult() {
        if (newExamCommonBean == null) return;
        showDialogLoading(getResources().getString(R.string.new_exam_result_loading));
        TaskExecutor.getInstance().execute(new SaveQuestionRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts 2 under "unregister_eventbus_tag" before this activity stops listening, so other
        // subscribers are told first.
        EventBus.getDefault().post(2, "unregister_eventbus_tag");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageSelected(int position) {
        // showQuestionAt works from the position argument, so currentIndex can be set afterwards;
        // any open popup is closed when the page changes.
        showQuestionAt(position);
        currentIndex = position;
        PopupController.getInstance().dismiss();
    }

    @Override
    public void onSettingClick() {
        // Shows the settings popup at the bottom of the root layout and reveals the mask view;
        // DoQuestionPopupDismissListener handles the popup's dismissal.
        MorePopupWindow window = MorePopupWindow.create(context);
        window.setActionListener(settingListener);
        window.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        window.update();
        maskView.setVisibility(View.VISIBLE);
        window.setOnDismissListener(new DoQuestionPopupDismissListener(this));
    }

    /**
     * Requires currentQuestion and its answer bean to be non-null, which showNoteDialog checks
     * first. Type 7 wins over 8, so a list [8, 7] returns 7, and a list with neither returns 0,
     * meaning notes are not supported.
     */
    final int getNoteViewType() {
        if (ListUtils.isEmpty(currentQuestion.getNewExamUserAnsBean().getViewTypeList())) {
            return 0;
        }
        if (currentQuestion.getNewExamUserAnsBean().getViewTypeList().contains(7)) {
            return 7;
        }
        if (currentQuestion.getNewExamUserAnsBean().getViewTypeList().contains(8)) {
            return 8;
        }
        return 0;
    }

    public void getAutoPaper() {
        // Reads the viewType set from the intent in mode 10 (default 1) and sends it as a string.
        int viewType = this.viewType;
        callExamApi("getAutoPaper", String.valueOf(viewType));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Progress is saved every time the activity stops, not only on exit.
        saveProgress();
    }

    /**
     * Reads the source from Preference rather than the examFrom field. For sources 3 and 4 a
     * positive updateCount is posted first. In exam mode 1 with at least one answer, it opens the
     * save-on-exit confirm instead of finishing.
     */
    private void exitActivity() {
        if (Preference.getInstance().readExamFrom() == 3
                || Preference.getInstance().readExamFrom() == 4) {
            if (updateCount > 0) {
                EventBus.getDefault().post(updateCount, "update_count");
            }
        }

        if (Preference.getInstance().readExamMode() == 1) {
            if (newExamCommonBean == null) {
                finish();
            } else {
                if (isDoQues()) {
                    isSaveOnExit = true;
                    isDeleting = false;
                    isSubmitting = false;
                    isDiscardOnExit = false;
                    showSubmitConfirm();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Subscriber(tag = "show_note_dialog")
    public void showNoteDialog(int id) {
        if (currentQuestion == null) {
            return;
        }

        if (currentQuestion.getNewExamUserAnsBean() == null) {
            return;
        }

        if (getNoteViewType() == 0) {
            ToastUtils.showToast(context, getResources().getString(R.string.new_exam_not_support_note));
            return;
        }
        openNoteDialog();
    }

    final void openNoteDialog() {
        // A new popup is built on each call. The question is bound after showing, and
        // PopupDismissHideListener handles its dismissal.
        noteDialog = NoteInputPopup.create(context);
        noteDialog.setSaveListener(noteListener);
        noteDialog.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        noteDialog.bindQuestion(currentQuestion);
        maskView.setVisibility(View.VISIBLE);
        noteDialog.setOnDismissListener(new PopupDismissHideListener(this));
    }

    @Subscriber(tag = "display_ques_bottom_layout")
    public void displayQuesBottomLayout(int position) {
        updateBottomLayout();
    }

    /**
     * In answering mode, only source 6 shows the bottom area, with the all-analysis button but no
     * report/share row; other sources hide it. Any other mode shows the report/share row and hides
     * the all-analysis button.
     */
    private void updateBottomLayout() {
        if (Preference.getInstance().readExamMode() == 1) {
            if (examFrom == 6) {
                errorFavRoot.setVisibility(View.VISIBLE);
                allAnalysisView.setVisibility(View.VISIBLE);
                errorFavLayout.setVisibility(View.GONE);
            } else {
                errorFavRoot.setVisibility(View.GONE);
            }
        } else {
            errorFavRoot.setVisibility(View.VISIBLE);
            allAnalysisView.setVisibility(View.GONE);
            errorFavLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showPauseDialog() {
        if (pauseDialog == null) {
            pauseDialog = new PauseDialog(context, R.style.dialog_untran);
            pauseDialog.setCallback(new PauseDialogCallback(this));
            pauseDialog.setOnDismissListener(new DoQuestionDismissListener(this));
        }

        // The format receives total questions, unanswered questions and formatted spent time: 20
        // questions with 5 done gives 20 and 15.
        String tip = String.format(getResources().getString(R.string.new_exam_pause_tips),
                getTotalCount(), getTotalCount() - getDoneCount(),
                TimeFormatter.formatDuration(doQuestionBar.getSpendTime()));
        pauseDialog.setMessage(tip);
        pauseDialog.show();
    }

    private void loadRecordQuestion() {
        // Sends quesRecordId, queryType and paperViewId, in that order, all read from the intent
        // in mode 9.
        callExamApi("getRecordQuestion", quesRecordId, queryType, paperViewId);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an intent, readIntentData is skipped, examFrom stays 0 and loadData loads
        // nothing.
        if (getIntent() == null) {
            return;
        }
        readIntentData();
    }

    private void fetchReportErrorTypes() {
        // Asynchronous; the list arrives in ReportErrorListObserver, and the report dialog is
        // built from reportErrorTypes.
        ExamClient.getInstance().getReportErrorTypeList(new ReportErrorListObserver(this));
    }

    private void readIntentData() {
        // Cases 3 and 4 read the same extras, and doQuestion defaults to true. A missing string
        // extra leaves its field null, which loadFavAndNote turns into an empty string.
        examFrom = Preference.getInstance().readExamFrom();
        if (getIntent() != null) {
            switch (examFrom) {
                case 1://按知识点
                    questionNum = getIntent().getStringExtra("qnum");
                    pointIds = getIntent().getStringExtra("pointIDs");
                    courseId = getIntent().getStringExtra("courseID");
                    courseName = getIntent().getStringExtra("courseName");
                    viewType = getIntent().getIntExtra("viewType", 0);

                    break;
                case 2://试卷
                    paperViewId = getIntent().getStringExtra("paperViewID");
                    paperViewName = getIntent().getStringExtra("paperViewName");
                    paperType = getIntent().getStringExtra("paperType");

                    break;
                case 3:
                    dayType = getIntent().getStringExtra("dayType");
                    startNum = getIntent().getIntExtra("startNum", 0);
                    endNum = getIntent().getIntExtra("endNum", 0);
                    courseId = getIntent().getStringExtra("courseID");
                    pointIds = getIntent().getStringExtra("pointIDs");
                    doQuestion = getIntent().getBooleanExtra("doQuestion", true);
                    paperViewIds = getIntent().getStringExtra("paperViewIDs");
                    break;
                case 4:
                    dayType = getIntent().getStringExtra("dayType");
                    startNum = getIntent().getIntExtra("startNum", 0);
                    endNum = getIntent().getIntExtra("endNum", 0);
                    courseId = getIntent().getStringExtra("courseID");
                    pointIds = getIntent().getStringExtra("pointIDs");
                    doQuestion = getIntent().getBooleanExtra("doQuestion", true);
                    paperViewIds = getIntent().getStringExtra("paperViewIDs");
                    break;
                case 5:
                    startNum = getIntent().getIntExtra("startNum", 0);
                    endNum = getIntent().getIntExtra("endNum", 0);
                    courseId = getIntent().getStringExtra("courseID");
                    pointIds = getIntent().getStringExtra("pointIDs");
                    paperViewIds = getIntent().getStringExtra("paperViewIDs");
                    break;
                case 6:
                    questionId = getIntent().getStringExtra("questionID");
                    break;
                case 7:
                    questionNum = getIntent().getStringExtra("qnum");
                    pointIds = getIntent().getStringExtra("pointIDs");
                    courseId = getIntent().getStringExtra("courseID");
                    courseName = getIntent().getStringExtra("courseName");
                    break;
                case 9: //我的练习页面
                    queryType = getIntent().getStringExtra("type");
                    quesRecordId = getIntent().getStringExtra("quesRecordID");
                    paperViewId = getIntent().getStringExtra("paperViewID");
                    break;
                case 10:
                    viewType = getIntent().getIntExtra("viewType", 1);
                    break;
            }
        }
        // Only the eye mode flag is stored here; initViews applies it once the views exist.
        eyeModeOn = Preference.getInstance().getIsOpenEyeMode();
    }

    @Override
    protected void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_do_ques_root_layout);
        doQuestionBar = (NewExamDoQuestionBar) findViewById(R.id.do_ques_title_bar);
        currentQuestionBar = (NewExamCurrentQuestionBar) findViewById(R.id.do_ques_current_bar);
        questionPager = (ViewPager) findViewById(R.id.vp_ques_detail);
        errorFavRoot = (RelativeLayout) findViewById(R.id.rl_error_and_fav_root_layout);
        errorFavLayout = (LinearLayout) findViewById(R.id.ll_error_and_fav_layout);
        allAnalysisView = (TextView) findViewById(R.id.tv_all_analysis);
        reportErrorView = (TextView) findViewById(R.id.tv_report_error);
        shareView = (TextView) findViewById(R.id.tv_share_now);

        palettePanel = (NewExamPaletteView) findViewById(R.id.palette_view);
        paletteLayout = (RelativeLayout) findViewById(R.id.palette_rl);
        paletteCloseButton = (ImageView) findViewById(R.id.iv_palette_close);
        paletteBackButton = (ImageView) findViewById(R.id.iv_palette_back);
        paletteForwardButton = (ImageView) findViewById(R.id.iv_palette_forward);
        paletteClearButton = (ImageView) findViewById(R.id.iv_palette_clear);
        maskView = findViewById(R.id.view_mask);
        showFloatButton();
        setEyeMode(eyeModeOn);
        loadErrorTypes();
        updateBottomLayout();
        updateBarMode();
        setFloatButtonVisible(View.GONE);
    }

    private void loadErrorTypes() {
        fetchReportErrorTypes();
    }

    /**
     * Adds the note button as a fixed float. The builder gets screen width minus 60dp, screen
     * height minus 170dp and a 50dp bottom margin, and clicks go to NoteButtonClickListener.
     */
    private void showFloatButton() {
        floatButton = new ImageView(this);
        floatButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        floatButton.setImageResource(R.drawable.new_exam_zt_btn_bj);
        floatButton.setOnClickListener(new NoteButtonClickListener(this));

        FloatButton.Builder builder = new FloatButton.Builder();
        builder.setActivity(this);
        builder.setWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60.0F));
        builder.setHeight(ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(170.0F));
        builder.setDraggable(false);
        builder.setMarginBottom(ScreenUtils.dpToPx(50.0F));
        builder.setView(floatButton);
        builder.show();
    }

    /**
     * The requested visibility applies only in exam mode 2; in any other mode the button is forced
     * to GONE.
     */
    private void setFloatButtonVisible(int visible) {
        if (Preference.getInstance().readExamMode() == 2) {
            floatButton.setVisibility(visible);
        } else {
            floatButton.setVisibility(View.GONE);
        }
    }

    /**
     * The float button follows the content state: hidden while loading or in error, restored (mode
     * 2 only) once loading ends.
     */
    @Override
    public void showLoadingView() {
        super.showLoadingView();
        setFloatButtonVisible(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        setFloatButtonVisible(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        setFloatButtonVisible(View.GONE);
    }

    /**
     * Analysis mode turns off answering controls, and the delete button appears only for source 3
     * when doQuestion is false. In answering mode, source 6 also hides the mark, answer card and
     * delete controls.
     */
    private void updateBarMode() {
        if (Preference.getInstance().readExamMode() == 2) {
            doQuestionBar.setDoQuestionMode(false);
            if (Preference.getInstance().readExamFrom() == 3) {
                doQuestionBar.setDeleteVisible(!doQuestion);
            }
        } else {
            if (examFrom == 6) {
                currentQuestionBar.setMarkVisible(false);
                doQuestionBar.setDoQuestionMode(false);
                doQuestionBar.setAnswerCardVisible(false);
                doQuestionBar.setDeleteVisible(false);
            } else {
                doQuestionBar.setDeleteVisible(false);
                doQuestionBar.setDoQuestionMode(true);
            }
        }
    }


    void setEyeMode(boolean isOpen) {
        if (isOpen) {
            openEyeMode();
        } else {
            closeEyeMode();
        }
    }


    /**
     * The overlay is created once and added to the decor view on top of the content. Being
     * non-clickable, it lets touches pass to the views beneath.
     */
    private void openEyeMode() {
        if (eyeModeView == null) {
            eyeModeView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            eyeModeView.setLayoutParams(params);
            eyeModeView.setBackgroundColor(getResources().getColor(R.color.color_ffc546_1a));
            eyeModeView.setClickable(false);
        }
        final ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        decor.addView(eyeModeView);
        eyeModeOn = true;
    }

    public void closeEyeMode() {
        // No-op if the overlay was never made or is already detached, so calling it twice is
        // harmless.
        if (eyeModeView == null || eyeModeView.getParent() == null) {
            return;
        }
        ((ViewGroup) eyeModeView.getParent()).removeView(eyeModeView);
        eyeModeOn = false;
    }

    /**
     * One LoadingDialog is reused; each call only replaces its message.
     */
    public void showDialogLoading(String tip) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(tip);
        loadingDialog.show();
    }

    public void hideDialogLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (InputMethodUtil.isTouchOutsideEditText(getCurrentFocus(), ev)) {
                InputMethodUtil.hideSoftInput(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Pauses the timer and hides the float button. The card fragment is found by its class name
     * tag: a missing one is created and added to the root layout, an existing one gets fresh
     * arguments and is shown. The arguments carry clock time, the back-title flag, total and
     * unanswered counts, and the commit is skipped if the activity is finishing.
     */
    private void showAnswerCard(boolean backTitle) {
        doQuestionBar.onPause();
        floatButton.setVisibility(View.GONE);
        NewExamQuestionAnswerCardFragment fragment = (NewExamQuestionAnswerCardFragment)
                getSupportFragmentManager().findFragmentByTag(NewExamQuestionAnswerCardFragment.class.getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putLong("key_time", doQuestionBar.getClockNowTime());
        bundle.putBoolean("question_back_title", backTitle);
        bundle.putInt("question_total_num", getTotalCount());
        bundle.putInt("question_undo_num", getTotalCount() - getDoneCount());
        if (fragment == null) {
            fragment = new NewExamQuestionAnswerCardFragment();
            answerCardListener.attach(fragment);
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right);
            transaction.add(R.id.rl_do_ques_root_layout, fragment,
                    NewExamQuestionAnswerCardFragment.class.getSimpleName());
        } else {
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right);
            transaction.show(fragment);
        }
        if (isFinishing()) return;
        answerCardFragment = fragment;
        transaction.commit();
    }

    final void showSolutionCard() {
        NewExamSolutionAnswerCardFragment fragment = (NewExamSolutionAnswerCardFragment)
                getSupportFragmentManager().findFragmentByTag(NewExamSolutionAnswerCardFragment.class.getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putLong("key_time", doQuestionBar.getClockNowTime());
        bundle.putInt("question_total_num", getTotalCount());
        bundle.putInt("question_undo_num", getTotalCount() - getDoneCount());
        // Each score is computed only while its field still holds -1. computeExamScore also
        // refreshes rightCount and wrongCount, and runs before those counts are put into the
        // bundle.
        bundle.putDouble("question_total_score", totalScore == -1 ? computeTotalScore() : totalScore);
        bundle.putDouble("question_exam_score", examScore == -1 ? computeExamScore() : examScore);
        bundle.putInt("question_right_num", rightCount);
        bundle.putInt("question_wrong_num", wrongCount);
        if (fragment == null) {
            fragment = new NewExamSolutionAnswerCardFragment();
            solutionCardListener.attach(fragment);
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right);
            transaction.add(R.id.rl_do_ques_root_layout, fragment,
                    NewExamSolutionAnswerCardFragment.class.getSimpleName());
        } else {
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_right);
            transaction.show(fragment);
        }

        // The transaction is committed from ShowAnswerCardRunnable on the UI thread.
        runOnUiThread(new ShowAnswerCardRunnable(this, fragment, transaction));
    }

    /**
     * Hides rather than removes, so the fragment stays under its tag and the show methods can
     * reuse it; only the exit animation is set.
     */
    void removeFragment(Class fragmentClass) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, R.anim.out_to_right, 0, 0);
        transaction.hide(getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName()));
        if (isFinishing()) return;
        transaction.commit();
    }

    private void loadQuestionInfo() {
        callExamApi("getQuestionInfo", questionId);
    }

    /**
     * Matches by serialNum, not by object identity. A null question or no match returns 0; a
     * missing or empty list finishes the activity and also returns 0.
     */
    int indexOfQuestion(NewExamQuesShowBean question) {
        if (question == null) return 0;
        if (newExamCommonBean == null) {
            finish();
            return 0;
        }
        if (ListUtils.isEmpty(newExamCommonBean.getNewExamQuesShowBeanList())) {
            finish();
            return 0;
        }
        for (int i = 0; i < newExamCommonBean.getNewExamQuesShowBeanList().size(); i++) {
            if (question.getSerialNum() ==
                    newExamCommonBean.getNewExamQuesShowBeanList().get(i).getSerialNum()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Saves the size in Preference first, then sends a local broadcast whose action and extra key
     * are both "action.update.textsize".
     */
    final void sendTextSizeChange(int size) {
        Logger.info("pxTextSize", "" + size);
        Preference.getInstance().writeUserTextSize(size);
        Intent intent = new Intent();
        intent.putExtra("action.update.textsize", size);
        intent.setAction("action.update.textsize");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    final void showTipDialog() {
        // The tip dialog and its callback are created once and reused.
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
            tipDialog.setCallback(new TipDialogCallback(this));
        }
        tipDialog.show();
    }

    private void loadPaperByPoints() {
        // Argument order must match the API: pointIds, courseId, questionNum, courseName,
        // viewType.
        callExamApi("getPaperByPoints", pointIds, courseId, questionNum, courseName, String.valueOf(viewType));
    }

    /**
     * The first call creates the adapter and shows question 0 before attaching it. In exam mode 1
     * it starts the timer from the saved spend time, so a restored paper continues its clock.
     * Later calls only swap the beans and notify the adapter.
     */
    public void setAdapter(List<NewExamQuesShowBean> questionBeans) {
        if (pagerAdapter == null) {
            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
            pagerAdapter.setQuestionBeans(questionBeans);
            showQuestionAt(0);
            questionPager.setAdapter(pagerAdapter);
            if (Preference.getInstance().readExamMode() == 1) {
                if (newExamCommonBean != null) {
                    doQuestionBar.startTimer(newExamCommonBean.getSpendTime());
                }
            }
        } else {
            pagerAdapter.setQuestionBeans(questionBeans);
            pagerAdapter.notifyDataSetChanged();
        }

    }

    // Calls the ExamClient API method with the given name via reflection.
    private void callExamApi(String apiName, String... args) {
        // The target must take (Observer, String[]); the varargs array is passed as that one
        // array. For example, callExamApi("getQuestionInfo", id) calls getQuestionInfo(observer,
        // {id}). Reflection errors are only printed.
        showLoadingView();
        try {
            Method method = ExamClient.class.getMethod(apiName, Observer.class, String[].class);
            method.invoke(ExamClient.getInstance(), new ResultObserver(this), args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    void parseExamData(String json) {
        // JSON parsing runs in ParseExamDataRunnable on the TaskExecutor, off the UI thread.
        TaskExecutor.getInstance().execute(new ParseExamDataRunnable(this, json));
    }

    private void loadLocalPaper() {
        // The loading view is shown before LoadLocalDataRunnable reads the saved paper in the
        // background.
        showLoadingView();
        TaskExecutor.getInstance().execute(new LoadLocalDataRunnable(this));
    }

    final void loadPaperById() {
        callExamApi("getPaperByPaperViewID", paperViewId);
    }

    private void loadFavAndNote() {
        // Null or empty filters become "", so each of the six positional arguments is a string.
        callExamApi("getCollectionQuestionsOrFavAndNote", StringUtils.isEmpty(pointIds) ? "" : pointIds,
                StringUtils.isEmpty(dayType) ? "" : dayType, String.valueOf(startNum), String.valueOf(endNum),
                StringUtils.isEmpty(courseId) ? "" : courseId,
                !StringUtils.isEmpty(paperViewIds) ? paperViewIds : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (subjectiveTagBean == null) {
            subjectiveTagBean = new NewExamSubjectiveTagBean();
        }
        subjectiveTagBean.setIntent(data);
        subjectiveTagBean.setSerialNum(requestCode);
        EventBus.getDefault().post(subjectiveTagBean, "update_pic_tag");
    }

    private void showReportErrorDialog() {
        // The dialog is built on first open from reportErrorTypes as they stand then. Opening it
        // dims the window to 0.5 alpha, and PopupDismissRestoreAlphaListener handles its
        // dismissal.
        if (reportErrorDialog == null) {
            reportErrorDialog = new ReportErrorDialog(context, reportErrorTypes);
            reportErrorDialog.setCallback(reportListener);
            reportErrorDialog.setOnDismissListener(new PopupDismissRestoreAlphaListener(this));
        }
        reportErrorDialog.setWindowAlpha((Activity) context, 0.5f);
        reportErrorDialog.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void shareQuestion() {
        // A loading dialog stays up while the share content is fetched; DoQuestionCancelListener
        // handles cancelling it, and NewExamShareObserver receives the result.
        if (shareDialog == null) {
            shareDialog = new LoadingDialog(context, R.style.dialog_untran);
        }
        shareDialog.setOnCancelListener(new DoQuestionCancelListener(this));
        shareDialog.show();
        ExamClient.getInstance().getExamQuesShareContent(new NewExamShareObserver(this));
    }

    void doShare(NewExamShareBean bean) {
        // Content and question ID stay empty when there is no current answer bean. Query
        // parameters are appended only if both the URL and the ID are non-empty, so "u" with ID
        // "q1" becomes "u?questionID=q1&userID=" plus the uid.
        String content = "", questionID = "";
        if (currentQuestion != null && currentQuestion.getNewExamUserAnsBean() != null) {
            content = currentQuestion.getNewExamUserAnsBean().getContent();
            questionID = currentQuestion.getNewExamUserAnsBean().getQuestionID();
        }
        String title = bean.getShareTitle();
        String thumbUrl = bean.getShareImage();
        String url = bean.getShareUrl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(questionID)) {
            url = url + "?questionID=" + questionID + "&userID=" + PageExtra.getUid();
        }
        ShareMessage message = new ShareMessage();
        message.setContent(content);
        message.setTitle(title);
        message.setUrl(url);
        message.setThumbUrl(thumbUrl);
        ShareHelper.showSharePopup(this, message, "share_web");
    }

    /**
     * Writes exam mode 2 to Preference, so every later readExamMode call sees analysis mode. It
     * then refreshes the bars and bottom layout, hides the draft button and notifies the adapter
     * so pages re-render.
     */
    final void showAllAnalysis() {
        Preference.getInstance().writeExamMode(2);
        updateBottomLayout();
        updateBarMode();
        setFloatButtonVisible(View.VISIBLE);
        currentQuestionBar.setDraftVisible(false);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Assumes currentQuestion and its answer bean are non-null, which onCollect checks first. The
     * numeric code and path string are passed to ExamClient unchanged.
     */
    private void collectQuestion() {
        ExamClient.getInstance().updateCollectionStatus(
                new FavoriteAddObserver(this),
                currentQuestion.getQuestionID(),
                currentQuestion.getNewExamUserAnsBean().getCourseID(),
                currentQuestion.getNewExamUserAnsBean().getIsPaper(),
                currentQuestion.getNewExamUserAnsBean().getPaperViewID(),
                15, "+/collection/saveCollection");
    }

    private void cancelCollect() {
        // Cancelling sends only the question ID, with empty course, paper flag and paper view ID.
        ExamClient.getInstance().updateCollectionStatus(
                new FavoriteCancelObserver(this),
                currentQuestion.getQuestionID(),
                "", "", "",
                16, "+/collection/deleteCollection");
    }

    final void deleteErrorQuestion() {
        if (currentQuestion == null) {
            return;
        }
        ExamClient.getInstance().deleteErrorQues(new RemoveQuestionObserver(this), currentQuestion.getQuestionID());
    }

    /**
     * Returns 0 when no paper or list is loaded.
     */
    private int getTotalCount() {
        if (newExamCommonBean == null) {
            return 0;
        }
        if (newExamCommonBean.getNewExamQuesShowBeanList() == null) {
            return 0;
        }
        return newExamCommonBean.getNewExamQuesShowBeanList().size();
    }

    private int getDoneCount() {
        int count = 0;
        if (newExamCommonBean == null) {
            return 0;
        }
        if (newExamCommonBean.getNewExamQuesShowBeanList() == null) {
            return 0;
        }
        for (NewExamQuesShowBean question : newExamCommonBean.getNewExamQuesShowBeanList()) {
            // && binds tighter than ||: a question counts if it is flagged done, or if it has an
            // answer bean with a non-empty answer.
            if (question.isDone() || question.getNewExamUserAnsBean() != null
                    && !StringUtils.isEmpty(question.getNewExamUserAnsBean().getUserAnswer())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Resets and caches the total in totalScore, adding NewExamDao's score for each question ID.
     */
    private double computeTotalScore() {
        totalScore = 0.0;
        if (newExamCommonBean != null) {
            for (NewExamQuesShowBean question : newExamCommonBean.getNewExamQuesShowBeanList()) {
                totalScore += NewExamDao.loadScore(question.getQuestionID());
            }
        }
        return totalScore;
    }

    // Sums the user's score; wrong answers of type 3 deduct their split score.
    private double computeExamScore() {
        examScore = 0.0;
        rightCount = 0;
        wrongCount = 0;
        if (newExamCommonBean != null) {
            // Unanswered questions are skipped, and a match is an exact string equality. A wrong
            // answer whose answer-bean type is 3 loses its split score. Any wrong answer counts as
            // wrong unless the question-level type is 4. For example, one right answer worth 2 and
            // one wrong type-3 answer with split 0.5 give 1.5, right 1, wrong 1.
            for (NewExamQuesShowBean question : newExamCommonBean.getNewExamQuesShowBeanList()) {
                if (question.getNewExamUserAnsBean() == null
                        || StringUtils.isEmpty(question.getNewExamUserAnsBean().getUserAnswer())) {
                    continue;
                }
                if (question.getNewExamUserAnsBean().getUserAnswer()
                        .equals(question.getNewExamUserAnsBean().getRightAnswer())) {
                    examScore += question.getNewExamUserAnsBean().getScore();
                    rightCount++;
                    continue;
                }
                if (question.getNewExamUserAnsBean().getQuesType() == 3) {
                    examScore -= question.getNewExamUserAnsBean().getSplitScore();
                }
                if (question.getQuesType() != 4) {
                    wrongCount++;
                }
            }
        }
        return examScore;
    }

    // Comma-separated point IDs of the current question.
    final String getCurrentPointIds() {
        String ids = "";
        try {
            // Builds "a,b" from points a and b by dropping the trailing comma. Any exception, such
            // as no current question, leaves the result as "".
            if (!ListUtils.isEmpty(currentQuestion.getNewExamUserAnsBean().getPointList())) {
                StringBuffer buffer = new StringBuffer();
                for (NewExamPointBean point : currentQuestion.getNewExamUserAnsBean().getPointList()) {
                    buffer.append(point.getPointID());
                    buffer.append(",");
                }
                ids = buffer.substring(0, buffer.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    @Override
    public void onDraftClick() {
        paletteLayout.setVisibility(View.VISIBLE);
        palettePanel.setQuestionIndex(currentIndex);
    }

    @Override
    public void onMarkClick() {
        // The mark lives only on the bean in memory; saveProgress writes it along with each
        // question.
        if (currentQuestion != null) {
            if (currentQuestion.isMark()) {
                currentQuestion.setMark(false);
                currentQuestionBar.setMarked(false);
            } else {
                currentQuestion.setMark(true);
                currentQuestionBar.setMarked(true);
            }
        }
    }

    @Override
    public void onTimeClockClick() {
        showPauseDialog();
    }

    @Override
    public void onAnswerCardClick() {
        // Answering mode always opens the plain answer card. Otherwise, sources 3 and 4 open the
        // solution card when doQuestion is true and the answer card with a back title when it is
        // false. Sources 5 and 9 open the answer card with a back title, and every other source
        // opens the solution card.
        if (Preference.getInstance().readExamMode() == 1) {
            showAnswerCard(false);
            return;
        }
        if (examFrom == 3 || examFrom == 4) {
            if (doQuestion) {
                showSolutionCard();
            } else {
                showAnswerCard(true);
            }
        } else if (examFrom == 9 || examFrom == 5) {
            showAnswerCard(true);
        } else {
            showSolutionCard();
        }
    }

    @Override
    public void onCollect() {
        // Toggles on the cached isCollect value: "1" cancels, anything else collects.
        if (currentQuestion == null) return;
        if (currentQuestion.getNewExamUserAnsBean() == null) return;
        if ("1".equals(currentQuestion.getNewExamUserAnsBean().getIsCollect())) {
            cancelCollect();
        } else {
            collectQuestion();
        }
    }

    @Override
    public void onDelete() {
        // Delete variant of the shared confirm dialog.
        isSaveOnExit = false;
        isDiscardOnExit = false;
        isDeleting = true;
        isSubmitting = false;
        showSubmitConfirm();
    }

    @Override
    public void onBackPressed() {
        // A visible card is handled first. The solution card opens the exit confirm. The answer
        // card is hidden, and the float button and timer are restored. After that, the same chain
        // as onBackClick applies.
        if (answerCardFragment != null && !answerCardFragment.isHidden()) {
            if (answerCardFragment.getClass().getSimpleName()
                    .equals(NewExamSolutionAnswerCardFragment.class.getSimpleName())) {
                showExitConfirm();
                return;
            }
            setFloatButtonVisible(View.VISIBLE);
            doQuestionBar.onResume();
            removeFragment(answerCardFragment.getClass());
            return;
        }

        if (isResultMode) {
            showExitConfirm();
            return;
        }

        if (PopupController.getInstance().consumeBackPress())
            return;

        exitActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_palette_close) {
            // INVISIBLE rather than GONE, so the palette keeps its space in the layout while
            // hidden.
            paletteLayout.setVisibility(View.INVISIBLE);

        } else if (id == R.id.iv_palette_back) {
            palettePanel.undo();

        } else if (id == R.id.iv_palette_forward) {
            palettePanel.redo();

        } else if (id == R.id.iv_palette_clear) {
            palettePanel.clear();

        } else if (id == R.id.tv_report_error) {
            showReportErrorDialog();

        } else if (id == R.id.tv_share_now) {
            shareQuestion();

        } else if (id == R.id.tv_all_analysis) {
            showAllAnalysis();

        }
    }

    /**
     * Timer ticks need no work here; spent time is read from doQuestionBar when it is needed.
     */
    @Override
    public void onUpdatePerSecond(long time) {
    }

    @Override
    public void onSubmitClick(boolean submit) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
