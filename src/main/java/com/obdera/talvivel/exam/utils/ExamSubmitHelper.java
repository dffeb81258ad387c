/*
 * Records a finished exam locally and, for a logged-in user, uploads it; also sends error-question
 * and per-point answer batches as network requests. submitExam turns the answer map into
 * QuestionResult objects, saveExamResult writes them through QuestionCache inside one
 * ExamCacheManager transaction and returns the new score record id, and that id is then passed to
 * ScoreUploader. The two instance methods build request parameters and hand responses to callbacks
 * constructed with this helper.
 */
package com.obdera.talvivel.exam.utils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.net.request.BaseRequest;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.Center;
import com.obdera.talvivel.exam.entity.ExamResultBean;
import com.obdera.talvivel.exam.entity.Paper;
import com.obdera.talvivel.exam.entity.QuestionResult;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PointOrPaperBean;
import com.obdera.talvivel.exam.view.bar.DoQuestionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

import exam.datasync.QuestionCache;
import exam.datasync.ScoreUploader;
import exam.cache.ExamCacheManager;
import exam.api.ExamRequestType;
import exam.model.ExamRequestModel;
import exam.status.StatusChecks;

public class ExamSubmitHelper<S> {
    /**
     * 提交试卷
     */
    public static void submitExam(Paper paper, Center center, int status, HashMap<String, UserAnswer> userAnswers, ExamResultBean bean, String practiceType) {
        // Results must exist before saving, because saveExamResult stamps each one with the score
        // record id.
        ArrayList<QuestionResult> results = buildQuestionResults(userAnswers);
        // 存储考题数据
        int datiScoreID = saveExamResult(results, paper, center, status, bean, practiceType);
        // 存储数据到远端
        boolean isLogin = PageExtra.isLogin();
        // Uploading runs only after the local save and only when logged in; uploadScores receives
        // the id the save returned, which is 0 when no score record was inserted.
        if (isLogin) {
            ScoreUploader uploader = new ScoreUploader<>(BaseApplication.mContext);
            uploader.uploadWrongAnswers();
            uploader.uploadScores(datiScoreID);
        }
    }

    /**
     * 存试卷结果
     */
    private static int saveExamResult(ArrayList<QuestionResult> results, Paper paper, Center center, int status,
                                      ExamResultBean bean, String practiceType) {
        // QuestionCache's full-score value for this paper, stored with the score record.
        int paperNumber = QuestionCache.getPaperFullScore(paper.getPaperID());
        // All writes up to endTransaction share one transaction, and the cache manager is closed
        // after it ends.
        ExamCacheManager.getInstance().beginTransaction();
        int datiScoreID = 0;// 答题积分id
        // Only a status passing isCodeZeroTwoToFour creates a score record; otherwise datiScoreID
        // stays 0.
        if (StatusChecks.isCodeZeroTwoToFour(status)) {
            // 数据库中存做卷记录
            datiScoreID = QuestionCache.insertPaperScore(center.getSiteCourseId(), paperNumber, paper.getPaperViewID(),
                    PageExtra.getUid(), (int) bean.getExamScore(), bean.getSpendTimeSecond(), center.getCenterName(),
                    paper.getPaperViewName(), paper.getPaperID(), practiceType);
        }
        for (int i = 0; i < results.size(); i++) {
            // 保存做题结果
            QuestionResult result = results.get(i);
            // Every result gets the score id, which is 0 when no record was inserted.
            results.get(i).setPaperScoreID(datiScoreID);
            if (StatusChecks.isCodeZeroTwoToFour(status)) {
                // Per-question rows are stored under the same status condition as the score
                // record.
                QuestionCache.insertQuestionResult(results.get(i));
            }

            // Wrong answers go to the error-question store whatever the status.
            if (results.get(i).getResult() == QuestionResult.RESULT_WRONG) {
                QuestionCache.saveErrorQuestion(center.getSiteCourseId(), paper.getChapterID(),
                        paper.getPaperViewID(), result.getQuestionID(), result.getUserAnswer(), PageExtra.getUid());
            }

            // The answer's result is saved per question for every status.
            QuestionCache.saveAnswer(paper.getPaperViewID(),PageExtra.getUid(), result.getQuestionID(),
                    result.getResult());
        }
        ExamCacheManager.getInstance().endTransaction();
        ExamCacheManager.getInstance().close();
        return datiScoreID;
    }

    /**
     * 构建答题结果
     */
    private static ArrayList<QuestionResult> buildQuestionResults(HashMap<String, UserAnswer> userData) {
        ArrayList<QuestionResult> questionResults = new ArrayList<QuestionResult>();
        // Iteration follows HashMap order, so the order of the returned list is unspecified.
        Iterator<Entry<String, UserAnswer>> itr = userData.entrySet().iterator();
        while (itr.hasNext()) {
            UserAnswer analysisBean;
            QuestionResult result;
            Entry<String, UserAnswer> entry = itr.next();
            String quesID = entry.getKey();
            analysisBean = entry.getValue();
            // Subjective questions are not graded here: they are marked RESULT_ZHUGUAN and carry
            // the score already held in the answer, as text.
            if (analysisBean.isZhuGuanQues())// 是否主观题
            {
                result = new QuestionResult();
                result.setResult(QuestionResult.RESULT_ZHUGUAN);
                result.setUserScore(analysisBean.getUserScore() + "");
            } else {
                // Objective answers are graded by QuestionCache from the question id and the
                // chosen answer.
                result = QuestionCache.createQuestionResult(quesID, analysisBean.getUserAnswer());
            }
            // Set after either branch, so both kinds carry the map key as question id and the
            // user's raw answer.
            result.setQuestionID(quesID);
            result.setUserAnswer(analysisBean.getUserAnswer());
            questionResults.add(result);
        }
        return questionResults;
    }


    public void saveErrorQuestions(String errorQuestion, String courseCode) {
        // Sends errorQuestion as errorQuestions and courseCode as bizType; the response goes to an
        // EmptyDataCallback built with this helper.
        BaseRequest request = new ExamRequestModel<>(ExamRequestType.EXAM_SAVE_ERROR_QUESTIONS, new EmptyDataCallback(this), 1);
        request.getParams().put("errorQuestions", errorQuestion);
        request.getParams().put("bizType", courseCode);
        request.execute();
    }

    public void savePointAnswers(PointOrPaperBean.DataEntity.PointListEntity pointListEntity,FirstLevelBeanCourse firstLevelBeanCourse, DoQuestionBar doQuestionBar, HashMap<String, UserAnswer> userData) {

        // Fields shared by the whole submission, serialized into one JSON string sent as
        // commonInfoStr.
        Map<String,Object> map = new HashMap<>();
        map.put("testName",pointListEntity.getPointName());
        map.put("courseID",firstLevelBeanCourse.getCourseID());
        map.put("pointID",pointListEntity.getPointID());
        map.put("userID",PageExtra.getUid());
        map.put("chapterListID",pointListEntity.getChapterListID());
        map.put("chapterID",pointListEntity.getChapterID());
        map.put("siteCourseID",firstLevelBeanCourse.getSiteCourseID());
        // Spend time is sent as text.
        map.put("spendTime",doQuestionBar.getSpendTime()+"");

        JSONObject first = new JSONObject(map);
        String commonInfoStr = first.toString();

        // 第二个参数
        HashMap<String,Object> userAnsMap = new HashMap<>();
        // Each answer becomes its own JSON object, stored under the same key as in userData.
        for (Map.Entry stringUserAnswerEntry : userData.entrySet()) {
            // Twelve fields per answer, under the key names the request sends.
            Map<String,Object> userAnsMapOne = new HashMap<>();
            userAnsMapOne.put("questionID",userData.get(stringUserAnswerEntry.getKey()).getQuestionId());
            userAnsMapOne.put("userAnswer",userData.get(stringUserAnswerEntry.getKey()).getUserAnswer());
            userAnsMapOne.put("isView",userData.get(stringUserAnswerEntry.getKey()).getIsView());
            userAnsMapOne.put("isAnswer",userData.get(stringUserAnswerEntry.getKey()).getIsAnswer());
            userAnsMapOne.put("quesType",userData.get(stringUserAnswerEntry.getKey()).getQuesType());
            userAnsMapOne.put("quesTime",userData.get(stringUserAnswerEntry.getKey()).getQuesTime());
            userAnsMapOne.put("rightAnswer",userData.get(stringUserAnswerEntry.getKey()).getRightAnswer());
            userAnsMapOne.put("score",userData.get(stringUserAnswerEntry.getKey()).getScore());
            userAnsMapOne.put("relOrder",userData.get(stringUserAnswerEntry.getKey()).getRelOrder());
            userAnsMapOne.put("splitScore",userData.get(stringUserAnswerEntry.getKey()).getSplitScore());
            userAnsMapOne.put("quesViewType",userData.get(stringUserAnswerEntry.getKey()).getQuesViewType());
            userAnsMapOne.put("parentID",userData.get(stringUserAnswerEntry.getKey()).getParentID());

            JSONObject second = new JSONObject(userAnsMapOne);
            // The raw Map.Entry yields Object keys, so the key is turned into a String here.
            userAnsMap.put(stringUserAnswerEntry.getKey().toString(),second);
        }

        // Serialized once every answer is added; an empty userData gives "{}".
        JSONObject last = new JSONObject(userAnsMap);
        String userAnsMapStr = last.toString();

        // Inner objects are added as JSON objects, so the outer JSON nests them directly, giving
        // {"k":{"questionID":1}}.


        BaseRequest request = new ExamRequestModel<>(ExamRequestType.EXAM_SAVE_BATCH_POINT_MESSAGE, new BatchPointMessageCallback(this), 1);
        // Both JSON strings go out as plain parameters with type fixed at "qz"; the response goes
        // to a BatchPointMessageCallback built with this helper.
        request.getParams().put("commonInfoStr", commonInfoStr);
        request.getParams().put("userAnsMapStr", userAnsMapStr);
        request.getParams().put("type", "qz");
        request.execute();

    }
}
