/*
 * Parses exam API JSON responses into entity lists and, as it goes, writes the parsed data to
 * local storage through QuestionCache, PaperDbSaver and ExamRecordDbSaver. Six methods first
 * require the top-level "code" to equal "1" and then read "data". The four Gson-based methods skip
 * that check and return a one-element list unless Gson throws. Failures are printed and reported
 * by returning null, an empty list or false, which the response handler treats as an unsuccessful
 * request. Where a user is needed, the ID comes from PageExtra.getUid().
 */
package exam.request.parser;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.ErrorStoreTotalInfo;
import com.obdera.talvivel.exam.entity.ExamRecordEntity;
import com.obdera.talvivel.exam.entity.PaperPart;
import com.obdera.talvivel.exam.entity.PointWithCount;
import com.obdera.talvivel.exam.entity.QuestionResult;
import com.obdera.talvivel.exam.entity.ScoreInfo;
import com.obdera.talvivel.exam.entity.gson.CommonEntity;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;
import com.obdera.talvivel.exam.entity.gson.PointOrPaperBean;
import com.obdera.talvivel.exam.entity.gson.SecondLevelBean;
import com.google.gson.Gson;

import exam.cache.ExamCacheManager;
import exam.datasync.ExamRecordDbSaver;
import exam.datasync.PaperDbSaver;
import exam.datasync.QuestionCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:解析试题接口返回结果
 */

public class ExamJsonParser<S> {
    /**
     * 保存试题接口信息
     *
     * @param response 服务器返回的json
     */
    public  boolean saveQuestionResults(String response, RequestParams requestType) {
        // Returns true only when code is "1", data.questionInfoList has at least one item, and no
        // JSONException escapes the loop; a missing data or list makes getJSONObject or
        // getJSONArray throw, which is caught and yields false.
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("1".equals(code)) {
                JSONObject data= json.getJSONObject("data");
                JSONArray questionInfoList= data.getJSONArray("questionInfoList");
                if (questionInfoList != null
                        && questionInfoList.length() > 0) {
                    // All per-question writes run inside one cache transaction;
                    // setTransactionSuccessful is reached only when the whole loop finishes, while
                    // endTransaction always runs from the finally block.
                    ExamCacheManager
                            .getInstance().beginTransaction();
                    try {
                    for (int i = 0; i < questionInfoList.length(); i++) {
                        JSONObject jo = questionInfoList.getJSONObject(i);
                        QuestionResult ques = new QuestionResult();
                        try {
                            // db_id comes from the parameters put on the request type; if it is
                            // missing or not an integer, the failure is printed and paperScoreID
                            // stays unset for this question.
                            ques.setPaperScoreID(Integer.parseInt(requestType.getParams().get("db_id")));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        ques.setQuestionID(jo.optString("questionID"));
                        ques.setUserAnswer(jo.optString("userAnswer"));
                        ques.setUserScore(jo.optString("userScore"));
                        // The score decides the result: "2.5" gives 1, while "0" or "-1" gives 0
                        // and also stores the question as an error question; an empty or
                        // non-numeric score throws, leaving the result unset and skipping the
                        // error-question save.
                        try {
                            float userScores = Float.parseFloat(ques.getUserScore());
                            if (userScores > 0) {
                                ques.setResult(1);
                            } else {
                                ques.setResult(0);
                                QuestionCache.saveErrorQuestion(requestType.getParams().get("siteCourseID"), 0, requestType.getParams().get("paperViewID"), ques.getQuestionID(), ques.getUserAnswer(), PageExtra.getUid());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Runs for every question, even when the score could not be parsed, so the
                        // stored result is whatever getResult returns at that point.
                        QuestionCache.updateQuestionResult(requestType.getParams().get("paperViewID"), PageExtra.getUid(), ques.getQuestionID(), ques.getResult());
                        QuestionCache.saveQuestionResult(ques);
                    }
                    ExamCacheManager
                            .getInstance()
                            .setTransactionSuccessful();
                    } finally {
                    ExamCacheManager
                            .getInstance().endTransaction();
                    }
                    // Exceptions other than JSONException and the two caught
                    // NumberFormatExceptions propagate out of the loop to the caller instead of
                    // reaching this return.
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取题库一级科目目
     *
     * @param response
     * @return
     */

    public List<S> parseFirstLevel(String response) {
        // No code check: the whole response is mapped to FirstLevelBean and wrapped in a
        // one-element list through an unchecked cast to S.
        List<S> datas = new ArrayList<S>();
        datas.add((S)new Gson().fromJson(response, FirstLevelBean.class));
        return datas;
    }


    /**
     * 获取题库二级科目目
     *
     * @param response
     * @return
     */

    public <S> List<S> parseSecondLevel(String response) {
        // Declares its own type parameter S, hiding the class's, so the element type is whatever
        // the call site infers.
        List<S> datas = new ArrayList<S>();
        datas.add((S)new Gson().fromJson(response, SecondLevelBean.class));
        return datas;
    }

    /**
     * 获取知识点和试卷
     *
     * @param response
     * @return
     */

    public <S> List<S> parsePointOrPaper(String response) {
        List<S> datas = new ArrayList<S>();
        PointOrPaperBean data = new Gson().fromJson(response, PointOrPaperBean.class);
        // Papers are saved locally only when the bean, its data and a non-empty paper list are all
        // present; the bean is added either way, even when it is null.
        if (data != null && data.getData() != null
                && data.getData().getPaperList() != null
                && data.getData().getPaperList().size() > 0) {
            PaperDbSaver
                        .savePaperList(data.getData().getPaperList());
        }
        datas.add((S)data);
        return datas;
    }

    /**
     * 解析知识点及其题目数量
     *
     * @param response
     */

    public List<S> parseErrorPoints(String response) {
        // Returns null when code is not "1" or the JSON cannot be read; a code "1" response
        // without points gives an empty list rather than a list holding an empty
        // ErrorStoreTotalInfo.
        List<S> datas = null;
        JSONObject json;
        try {
            json = new JSONObject(response);
            String code = json.optString("code");
            if ("1".equals(code)) {
                datas = new ArrayList<S>();
                ErrorStoreTotalInfo errorStoreTotalInfo = new ErrorStoreTotalInfo();
                JSONArray data = json.optJSONArray("data");
                //知识点列表
                ArrayList<PointWithCount> pointWithCounts = new ArrayList<>();
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.optJSONObject(i);
                        PointWithCount pointWithCount = new PointWithCount();
                        // Missing keys become empty strings through optString, so each point is
                        // kept even when its fields are incomplete.
                        pointWithCount.setPointErrorQuesCnt(jsonObject.optString("count"));
                        pointWithCount.setPointID(jsonObject.optString("pointID"));
                        pointWithCount.setPointName(jsonObject.optString("pointName"));
                        pointWithCount.setPointYear(jsonObject.optString("PointYear"));
                        pointWithCount.setRowNum(jsonObject.optString("rowNum"));
                        pointWithCount.setSiteCourseID(jsonObject.optString("siteCourseID"));
                        pointWithCounts.add(pointWithCount);
                    }
                    errorStoreTotalInfo.setAllPoint(pointWithCounts);
                    datas.add((S)errorStoreTotalInfo);
                }
            } else {
                datas = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;

    }


    /**
     * 获取试卷题目类型
     *
     * @param response
     */

    public List<S> parsePaperParts(String response) {
        // Returns null for an empty response, a code other than "1", or any exception; the broad
        // catch also covers a code "1" response without data, where data.optJSONArray throws
        // NullPointerException on the null object.
        try {
            if (!StringUtils.isEmpty(response)) {
                JSONObject obj = new JSONObject(response);
                String code = obj.optString("code");
                if ("1".equals(code)) {
                    JSONObject data = obj.optJSONObject("data");
                    JSONArray arr = data.optJSONArray("paperPartList");
                    List<S> parts = new ArrayList<S>();
                    if (arr != null && arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject partJson = arr.getJSONObject(j);
                            PaperPart part = new PaperPart();
                            String partId = partJson.optString("partID");
                            part.setPartId(partId);
                            String paperId = partJson.optString("paperID");
                            part.setPaperId(paperId);
                            part.setPartName(partJson.optString("partName"));
                            part.setSequence(partJson.optString("sequence"));
                            part.setCreateTime(partJson.optString("createTime"));
                            part.setCreator(partJson.optString("creator"));
                            part.setQuesViewType(partJson.optString("quesViewType"));
                            // Each part is returned and saved locally one at a time, so an
                            // exception midway leaves the earlier parts saved while the method
                            // returns null.
                            parts.add((S) part);
//                            保存试卷组成
                            new PaperDbSaver();
                            PaperDbSaver
                                    .savePaperPart(part);
                        }
                    }
                    // A code "1" response with no parts returns an empty list, which the handler
                    // reports as a failure.
                    return parts;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取单条记录解析
     *
     * @param response response
     */
    public List<S> parseExamRecord(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            List<S> examRecordEntityList = new ArrayList<S>();
            if ("1".equals(code)) {
                JSONObject jsonObject = json.getJSONObject("data");
                ExamRecordEntity examRecordEntity = new ExamRecordEntity();
                // For absent fields, optInt yields 0 and optString an empty string, so a sparse
                // data object still produces a record.
                examRecordEntity.setQuesAnswerNum(jsonObject.optInt("quesAnswerNum"));
                examRecordEntity.setTotalScore(jsonObject.optString("totalScore"));
                examRecordEntity.setTotalTime(jsonObject.optInt("totalTime"));
                examRecordEntity.setQuesTotalNum(jsonObject.optInt("quesTotalNum"));
                examRecordEntity.setPaperScoreID(jsonObject.optString("paperScoreID"));
                examRecordEntity.setQuesRightNum(jsonObject.optInt("quesRightNum"));
                examRecordEntity.setUserID(PageExtra.getUid());
                // The record is listed first; then its score and time are written into the stored
                // paper by paperScoreID, and only after that is the full record saved.
                examRecordEntityList.add((S)examRecordEntity);
                //更新分数和时间到组卷中
                ExamRecordDbSaver.updateScoreTime(examRecordEntity.getTotalScore(),examRecordEntity.getTotalTime(),examRecordEntity.getPaperScoreID());
                //保存数据并更新分数和时间到本地
                ExamRecordDbSaver.saveExamRecord(examRecordEntity);
                return examRecordEntityList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取做题记录解析
     *
     * @param response 获取做题记录解析
     */
    public List<S> parseScoreRecords(String response, String subjectId, String type) {
        // Always returns a list: it is empty when code is not "1" or there are no records, and it
        // holds the records parsed so far if a JSONException is thrown midway.
        List<S> scoreInfos = new ArrayList<S>();
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("1".equals(code)) {
                JSONObject jsonData = json.getJSONObject("data");
                JSONArray recordList = jsonData.optJSONArray("recordList");
                if (recordList != null && recordList.length() > 0) {
                    for (int i = 0; i < recordList.length(); i++) {
                        JSONObject recordListObj = recordList.optJSONObject(i);
                        ScoreInfo info = new ScoreInfo();
                        info.setCreateTime(recordListObj.optString("createTime"));
                        // Type "1" reads a paper record and uses quesRecordID as the paperScoreID;
                        // any other type, including null, reads only helpPaperName and
                        // helpPaperID.
                        if ("1".equals(type)) {
                            info.setCenterName(recordListObj.optString("centerName"));
                            info.setPaperScoreID(recordListObj.optString("quesRecordID"));
                            info.setPaperViewID(recordListObj.optString("paperViewID"));
                            info.setPaperName(recordListObj.optString("paperName"));
                            info.setSiteCourseID(recordListObj.optString("siteCourseID"));
                            info.setPaperID(recordListObj.optString("paperID"));
                        } else {
                            info.setPaperName(recordListObj.optString("helpPaperName"));
                            info.setHelpPaperID(recordListObj.optString("helpPaperID"));
                        }
                        // Each record is cached under the current user and the given subjectId as
                        // soon as it is parsed.
                        scoreInfos.add((S)info);
                        //缓存
                        QuestionCache.saveScoreInfo(info, PageExtra.getUid(), subjectId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scoreInfos;
    }

    /**
     * 知识点做题记录解析
     *
     * @param response response
     */
    public <S> List<S> parseErrorSummary(String response, String helpPaperID) {
        List<S> examRecordEntityList = new ArrayList<S>();
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("1".equals(code)) {
                JSONObject jsonObject = json.getJSONObject("data");
                ExamRecordEntity record = new ExamRecordEntity();
                //知识点做题记录传值helpPaperID
                record.setHelpPaperID(helpPaperID);
                record.setQuesErrorNum(jsonObject.optInt("errorCount"));
                record.setQuesRightNum(jsonObject.optInt("correctCount"));
                record.setTotalScore(jsonObject.optString("totalScore"));
                record.setUserID(PageExtra.getUid());

                // The record is saved locally before it is returned; when code is not "1" or data
                // is missing, the list is empty and nothing is saved.
                ExamRecordDbSaver.saveExamRecord(record);
                examRecordEntityList.add((S)record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return examRecordEntityList;
    }

    /**
     * 公共返回的
     *
     * @param response response
     */
    public <S> List<S> parseCommon(String response) {
        List<S> examRecordEntityList = new ArrayList<S>();
        // Like the level parsers, this maps the whole response with Gson and always yields one
        // element, so the handler reports success whenever Gson does not throw.
        examRecordEntityList.add((S)new Gson().fromJson(response, CommonEntity.class));
        return examRecordEntityList;
    }
}
