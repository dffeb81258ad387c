/*
 * Builds and sends the exam feature's server requests through one shared client instance. Each
 * method fills a parameter map, usually with the logged-in user's ID from PageExtra plus its own
 * arguments, and wraps it in RequestParams with a numeric request code and a path. It sends the
 * request with the inherited postRaw (getAutoPaper alone uses get) and subscribes the caller's
 * Observer to the result. Calls that pass a bean class deliver a parsed object, while the rest
 * deliver the response as a String. Methods that read Preference's exam source pick their endpoint
 * from it, so that value must be set before they run, and varargs methods read their arguments by
 * fixed position.
 */
package com.obdera.talvivel.newexam.gatewayapi;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.obdera.talvivel.exam.entity.gson.PointOrPaperBean;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookTabBean;
import com.obdera.talvivel.newexam.bean.NewExamRecordBean;
import com.obdera.talvivel.newexam.bean.NewExamRecordTabBean;
import com.obdera.talvivel.newexam.bean.NewExamReportErrorListBean;
import com.obdera.talvivel.newexam.bean.NewExamShareBean;
import com.obdera.talvivel.newexam.bean.NewExamWeakQuesBean;
import com.obdera.talvivel.search.bean.QuestionListByQueryBean;

import app.mivonix.request.BaseMivonixClient;
import app.mivonix.request.RequestParams;
import questionbank.data.request.ParamsBuilder;

import io.reactivex.Observer;

import java.util.WeakHashMap;

public class ExamClient extends BaseMivonixClient {

    /**
     * Private so that InstanceHolder creates the one instance; request methods reach it through
     * getInstance() rather than this, which is the same object.
     */
    private ExamClient() {
    }

    public static ExamClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance when this class is first
     * initialized, on the first getInstance() call. Class initialization makes that thread-safe
     * without locks.
     */
    private static class InstanceHolder {
        private static final ExamClient instance = new ExamClient();
    }

    /**
     * 获取试卷 POST
     */
    public void getPaperByPaperViewID(Observer<String> observer,
                                      String... args) {
        // Only args[0] is read, as the paper view ID; calling with no arguments throws
        // ArrayIndexOutOfBoundsException, and extra arguments are ignored.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("paperViewID", args[0]);
        params.put("userID", PageExtra.getUid());
        // subscribe is called at once and nothing is returned, so the observer is the only place
        // to see the result or to cancel, through the Disposable it receives.
        getInstance().postRaw(
                new RequestParams(23, "", "+/paper/getPaperByPaperViewID",
                        params)).subscribe(observer);
    }

    public void getPaperByPoints(Observer<String> observer,
                                 String... args) {
        // Needs at least five args: index 0 pointIDs, 1 courseID, 2 qnum, 3 courseName, 4
        // viewType. The count comes before the name, so swapping them sends the name as qnum.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        params.put("pointIDs", args[0]);
        params.put("courseID", args[1]);
        params.put("courseName", args[3]);
        params.put("qnum", args[2]);
        params.put("viewType", args[4]);
        // Request code 10 is also passed by getExamReord and getExamQuesShareContent, so the code
        // alone does not tell these three calls apart.
        getInstance().postRaw(new RequestParams(10, "", "+/question/getPaperByPoints",
                params)).subscribe(observer);
    }

    /**
     * 提交答题结果 POST，接口随答题来源而定
     */
    public void saveQuestion(Observer<String> observer, String userAnswer) {
        // Exam source 2 selects the paper save endpoint with code 27, and source 1 selects the
        // point-question endpoint with code 20. For any other source the initial code and URL are
        // kept and the request is still posted. The source is read again for each comparison.
        int requestCode = 0;
        String url = "";
        if (Preference.getInstance().readExamFrom() == 2) {
            requestCode = 27;
            url = "+/paper/savePaper";
        } else if (Preference.getInstance().readExamFrom() == 1) {
            requestCode = 20;
            url = "+/question/savePointQuestion";
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The answer string is the only parameter; unlike most calls, no user ID is added here.
        params.put("userAnserStr", userAnswer);
        getInstance().postRaw(new RequestParams(requestCode, "", url, params)).subscribe(observer);
    }

    public void getQzCourse(Observer<FirstLevelBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        // Passing FirstLevelBean.class makes the observer receive the parsed bean; its nested
        // ZtCourseListBean, MnCourseListBean and CenterTypeListBean types are the ones
        // CourseSelectCallback accepts.
        getInstance().postRaw(new RequestParams(1, "", "+/question/getQzCourse", params), FirstLevelBean.class)
                .subscribe(observer);
    }

    public void getQzCourseSecondPaper(String centerTypeID, Observer<PaperSecondThreeLevelBean>
            observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        // centerTypeID is the kind of ID CourseSelectCallback stores as currentCourse's course ID
        // when a center type is picked.
        params.put("centerTypeID", centerTypeID);
        getInstance()
                .postRaw(new RequestParams(4, "", "+/paper/getPaperInfo",
                        params), PaperSecondThreeLevelBean.class).subscribe(observer);
    }

    public void getQzCourseSecondPoint(String courseID, Observer<PointSecondThreeLevelBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        // Chapter list for one course, parsed into PointSecondThreeLevelBean.
        params.put("courseID", courseID);
        getInstance().postRaw(
                new RequestParams(2, "", "+/question/getChapterByCourse",
                        params), PointSecondThreeLevelBean.class).subscribe(observer);
    }

    public void getQzPoint(String chapterID, Observer<PointOrPaperBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Only the chapter ID is sent; this call carries no user ID.
        params.put("chapterID", chapterID);
        getInstance().postRaw(
                new RequestParams(3, "", "+/question/getPointByChapter", params), PointOrPaperBean.class)
                .subscribe(observer);
    }

    /**
     * 按答题来源获取收藏、错题或笔记题目
     */
    public void getCollectionQuestionsOrFavAndNote(Observer<String> observer,
                                                   String... args) {
        // Source 4 reads collected questions with code 21, source 3 reads error questions with
        // code 22, and source 5 reads paper notes with code 28. Any other source keeps the initial
        // code and URL and still posts.
        int requestCode = 0;
        String url = "";
        if (Preference.getInstance().readExamFrom() == 4) {
            requestCode = 21;
            url = "+/collection/getCollectionQuestions";
        } else if (Preference.getInstance().readExamFrom() == 3) {
            requestCode = 22;
            url = "+/error/getErrorQuestions";
        } else if (Preference.getInstance().readExamFrom() == 5) {
            requestCode = 28;
            url = "+/note/getPaperNote";
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        // Needs at least six args, read in order as pointIDs, dayType, fromRow, toRow, courseID
        // and paperViewIDs; none is checked or given a default.
        params.put("pointIDs", args[0]);
        params.put("dayType", args[1]);
        params.put("fromRow", args[2]);
        params.put("toRow", args[3]);
        params.put("courseID", args[4]);
        params.put("paperViewIDs", args[5]);
        getInstance().postRaw(new RequestParams(requestCode, "", url, params)).subscribe(observer);
    }

    /**
     * 取得答题记录题目 POST
     */
    public void getRecordQuestion(Observer<String> observer,
                                  String... args) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // args[0] is the record ID and args[1] the type.
        params.put("quesRecordID", args[0]);
        params.put("userID", PageExtra.getUid());
        params.put("type", args[1]);
        // args[2] is sent only when StringUtils.isEmpty rejects it; otherwise an empty string is
        // sent, and at least three args are required.
        params.put("paperViewID", StringUtils.isEmpty(args[2]) ? "" : args[2]);
        params.put("method", "3");
        getInstance().postRaw(new RequestParams(25, "",
                "+/question/getRecordQuestion", params)).subscribe(observer);
    }

    public void getOtherValue(Observer<String> observer,
                              String questionID) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("questionID", questionID);
        params.put("userID", PageExtra.getUid());
        getInstance().postRaw(
                new RequestParams(17, "", "+/question/getOtherValue", params))
                .subscribe(observer);
    }

    /**
     * 获取视频 POST
     */
    public void getVideoByPointID(Observer<String> observer,
                                  String pointID) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Only the point ID is sent, with no user ID.
        params.put("pointID", pointID);
        getInstance()
                .postRaw(new RequestParams(13, "", "+/question/getPointVideo",
                        params)).subscribe(observer);
    }

    /**
     * 获取题目视频列表 POST
     */
    public void getVideoListByQuesID(Observer<String> observer,
                                     String questionID) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Same shape as getVideoByPointID, but keyed by question ID and posted under code 14.
        params.put("questionID", questionID);
        getInstance().postRaw(
                new RequestParams(14, "", "+/question/getVideoList",
                        params)).subscribe(observer);
    }

    /**
     * 题目反馈
     */
    public void feedBackError(String questionID,
                              String feelBackID,
                              Observer<String> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // The feelBackID argument goes out under the key feedBack; no user ID is attached.
        params.put("questionID", questionID);
        params.put("feedBack", feelBackID);
        getInstance().postRaw(
                new RequestParams(24, "", "+/question/feedBack", params)).subscribe(observer);
    }

    /**
     * 删除错题
     */
    public void deleteErrorQues(Observer<String> observer, String questionID) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        params.put("questionID", questionID);
        getInstance().postRaw(
                new RequestParams(29, "", "+/error/deleteErrorQues", params)).subscribe(observer);
    }

    /**
     * 查询反馈
     */
    public void getReportErrorTypeList(Observer<NewExamReportErrorListBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("", "");
        getInstance().postRaw(
                new RequestParams(18, "", "+/question/feelBackFont", params), NewExamReportErrorListBean.class)
                .subscribe(observer);
    }

    /**
     * Description：智能组卷获取
     */
    public void getAutoPaper(Observer<String> observer,
                             String... args) {
        // The only GET in this client: it targets its own host, and its parameters come from
        // ParamsBuilder for code 34, with args[0] as the only argument read.
        getInstance().get(
                new RequestParams(34, "http://mapi.example", "/mapi/main/getAutoPaper",
                        ParamsBuilder.getInstance().buildParams(34, args[0]))).subscribe(observer);
    }

    /**
     * 更新收藏状态，试卷收藏时附带isPaper和paperViewID
     */
    public void updateCollectionStatus(Observer<String> observer,
                                       String quesID,
                                       String courseID,
                                       String isPaper,
                                       String paperViewID,
                                       int requestCode, String url) {
        // The caller chooses the request code and URL, so the endpoint is decided entirely outside
        // this method; the question and user IDs are always sent.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("questionID", quesID);
        params.put("userID", PageExtra.getUid());
        // courseID is added only when StringUtils.isEmpty rejects it.
        if (!StringUtils.isEmpty(courseID)) params.put("courseID", courseID);
        // isPaper and paperViewID are sent only with request code 15; for any other code they are
        // dropped even when given.
        if (requestCode == 15) {
            params.put("isPaper", isPaper);
            params.put("paperViewID", paperViewID);
        }

        getInstance().postRaw(new RequestParams(requestCode, "", url, params)).subscribe(observer);
    }

    /**
     * 获取错题本列表—点题
     */
    public void getExamErrorPointList(Observer<NewExamErrorSaveBookPointBean> observer) {
        // This call and the next five send only the user ID. The error (codes 6, 31), collection
        // (7, 32) and note (8, 33) books each have a point variant parsed into
        // NewExamErrorSaveBookPointBean and a paper variant parsed into
        // NewExamErrorSaveBookPaperBean.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        getInstance().postRaw(new RequestParams(6, "", "+/error/getErrorList", params),
                NewExamErrorSaveBookPointBean.class).subscribe(observer);
    }

    public void getExamErrorPaperList(Observer<NewExamErrorSaveBookPaperBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        getInstance()
                .postRaw(new RequestParams(31, "", "+/error/getErrorPaperList",
                        params), NewExamErrorSaveBookPaperBean.class).subscribe(observer);
    }

    public void getExamSavePointList(Observer<NewExamErrorSaveBookPointBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        getInstance()
                .postRaw(new RequestParams(7, "", "+/collection/getCollectQueInfo",
                        params), NewExamErrorSaveBookPointBean.class).subscribe(observer);
    }

    public void getExamSavePaperList(Observer<NewExamErrorSaveBookPaperBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        getInstance().postRaw(new RequestParams(32, "", "+/collection/getCollectCenterAndPaper", params),
                NewExamErrorSaveBookPaperBean.class).subscribe(observer);
    }

    public void getExamBookPointList(Observer<NewExamErrorSaveBookPointBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        getInstance().postRaw(new RequestParams(8, "", "+/note/getNoteInfo", params),
                NewExamErrorSaveBookPointBean.class).subscribe(observer);
    }

    public void getExamBookPaperList(Observer<NewExamErrorSaveBookPaperBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        getInstance()
                .postRaw(new RequestParams(33, "", "+/note/getNoteCenterAndPaper",
                        params), NewExamErrorSaveBookPaperBean.class).subscribe(observer);
    }

    public void getExamWeakQuesList(Observer<NewExamWeakQuesBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Weak-question summary for the user, parsed into NewExamWeakQuesBean.
        params.put("userID", PageExtra.getUid());
        getInstance().postRaw(new RequestParams(9, "", "+/weak/getWeakInfo", params), NewExamWeakQuesBean.class)
                .subscribe(observer);
    }

    public void getExamErrorSaveBookHeadTab(String type, Observer<NewExamErrorSaveBookTabBean>
            observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        // The caller's type string is sent as given, alongside the user ID.
        params.put("type", type);
        getInstance().postRaw(new RequestParams(30, "", "+/question/getColumnAndCount", params),
                NewExamErrorSaveBookTabBean.class).subscribe(observer);
    }

    public void getExamReordTab(Observer<NewExamRecordTabBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        // Record tab columns for the user, parsed into NewExamRecordTabBean, with no paging,
        // unlike getExamReord.
        getInstance().postRaw(new RequestParams(5, "", "+/question/getColumnRecord", params),
                NewExamRecordTabBean.class).subscribe(observer);

    }

    public void getExamReord(String pageNumStart,
                             String pageNumEnd,
                             String type,
                             Observer<NewExamRecordBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Page bounds are sent as the caller's strings, with no check that they are numeric or
        // ordered; this call also reuses request code 10.
        params.put("pageNumStart", pageNumStart);
        params.put("pageNumEnd", pageNumEnd);
        params.put("type", type);
        params.put("userID", PageExtra.getUid());
        getInstance().postRaw(new RequestParams(10, "", "+/question/getRecordInfo", params),
                NewExamRecordBean.class).subscribe(observer);
    }


    /**
     * 获取题库版——获取题目列表接口
     */
    public void getQuestionListByQuery(int page,
                                       int pageSize,
                                       int queryType,
                                       String queryCondition,
                                       Observer<QuestionListByQueryBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Paging values and query type go into the map as boxed integers, not strings, and no user
        // ID is sent.
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("queryType", queryType);
        params.put("queryCondition", queryCondition);
        getInstance().postRaw(new RequestParams(11, "", "+/query/getQuestionListByQuery", params),
                QuestionListByQueryBean.class).subscribe(observer);
    }

    public void getExamQuesShareContent(Observer<NewExamShareBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userID", PageExtra.getUid());
        // Share content for the user, parsed into NewExamShareBean, under the shared request code
        // 10.
        getInstance().postRaw(new RequestParams(10, "", "+/question/getShareInfo", params), NewExamShareBean.class)
                .subscribe(observer);
    }

    /**
     * 根据ID获取题目信息
     */
    public void getQuestionInfo(Observer<String> observer,
                                String... args) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Only args[0] is read, as the question ID.
        params.put("questionID", args[0]);
        params.put("userID", PageExtra.getUid());
        getInstance().postRaw(
                new RequestParams(26, "", "+/query/getQuestionInfo", params)).subscribe(observer);
    }

    /**
     * 保存笔记
     */
    public void saveNotes(String questionID,
                          int viewType,
                          String notesContents,
                          String userAnswer,
                          String courseID,
                          String pointIDs,
                          String isPaper,
                          String paperViewID,
                          Observer<String> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Unlike updateCollectionStatus, every field including isPaper and paperViewID is sent on
        // each call, and viewType goes in as an int.
        params.put("userID", PageExtra.getUid());
        params.put("questionID", questionID);
        params.put("viewType", viewType);
        params.put("notesContent", notesContents);
        params.put("userAnswer", userAnswer);
        params.put("courseID", courseID);
        params.put("pointIDs", pointIDs);
        params.put("isPaper", isPaper);
        params.put("paperViewID", paperViewID);
        getInstance().postRaw(new RequestParams(19, "", "+/note/saveNotes", params)).subscribe(observer);
    }

}
