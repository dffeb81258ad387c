/*
 * Turns exam JSON responses into beans and saves the parsed pieces through NewExamDao while
 * parsing. The two exam entry points differ in their envelope (a numeric code of 1 versus a
 * success flag) and in when they sort and save the question list. Both read the common paper info
 * first. Then, for each question record, they find its answer record by questionID and its type
 * record by relOrder, and the answer record in turn saves its options, points and view types.
 * Paper-view linking and answer status depend on the exam source and mode read from the Preference
 * singleton, so those must be set before parsing. Two further methods add weekly answer, rate and
 * note data, or video lists, to an existing question bean.
 */
package app.newexam.parse;

import android.content.Context;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamCommonBean;
import com.obdera.talvivel.newexam.bean.NewExamNoteInfoBean;
import com.obdera.talvivel.newexam.bean.NewExamOptionBean;
import com.obdera.talvivel.newexam.bean.NewExamPointBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesTypeShowBean;
import com.obdera.talvivel.newexam.bean.NewExamRateBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;

import app.common.ui.ToastUtils;
import com.obdera.framework.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewExamJsonParser {
    /**
     * Parses a response whose envelope carries an integer code, and stores that code as the error
     * code in every case, so a missing code becomes "0". Only code 1 goes on to read data. Here
     * each question is saved and enriched in the server's order, before sorting, so stored rows
     * keep the serialNum the server sent.
     */
    public static NewExamCommonBean parseExamByCode(String str) {
        NewExamCommonBean bean = new NewExamCommonBean();
        try {
            JSONObject object = new JSONObject(str);
            int code = object.optInt("code");
            bean.setErrorCode(String.valueOf(code));
            bean.setErrorMsg(object.optString("msg"));
            if (code == 1) {
                JSONObject data = object.optJSONObject("data");
                if (null != data) {
                    // 把公共部分添加到该Bean中
                    fillCommonInfo(bean, data);

                    JSONArray quesShowArray = data.optJSONArray("quesShowList");
                    JSONObject userAnsMap = data.optJSONObject("userAnsMap");
                    JSONObject quesTypeShowMap = data.optJSONObject("quesTypeShowMap");

                    List<NewExamQuesShowBean> quesShowBeanList = null;
                    if (null != quesShowArray && quesShowArray.length() > 0) {
                        quesShowBeanList = new ArrayList<NewExamQuesShowBean>();
                        NewExamQuesShowBean quesShowBean;
                        for (int i = 0; i < quesShowArray.length(); i++) {
                            JSONObject quesShow = quesShowArray.optJSONObject(i);
                            quesShowBean = new NewExamQuesShowBean();
                            quesShowBean.setChildQuesIDs(quesShow.optString("childQuesIDs"));
                            quesShowBean.setQuestionID(quesShow.optString("questionID"));
                            quesShowBean.setRelOrder(quesShow.optInt("relOrder"));
                            quesShowBean.setSerialNum(quesShow.optInt("serialNum"));

                            // Exam source 2 ties each question to the paper view from the common
                            // info; for any other source the question's paperViewID is left at its
                            // default.
                            int examFrom = Preference.getInstance().readExamFrom();
                            if (examFrom == 2) {
                                quesShowBean.setPaperViewID(bean.getPaperViewID());
                            }
                            // Saved as soon as it is built, with the server's serialNum, whereas
                            // parseExamBySuccess saves only after renumbering.
                            NewExamDao.saveQuesShow(quesShowBean);
                            quesShowBeanList.add(quesShowBean);
                            // 处理UserAnswer的数据
                            fillUserAnswer(userAnsMap, quesShowBean);
                            // The type record is found by this question's relOrder, so questions
                            // sharing a relOrder each look up and save that same record again.
                            fillQuesTypeShow(quesTypeShowMap, quesShowBean);
                        }
                    }

                    if (null != quesShowBeanList) {
                        // Sorting uses NewExamQuesShowBean's own ordering and happens after every
                        // save above, so it changes only the returned list, not what was stored;
                        // with no questions the bean's list is left unset.
                        Collections.sort(quesShowBeanList);
                        bean.setNewExamQuesShowBeanList(quesShowBeanList);
                    }
                }
            }
        } catch (JSONException e) {
            // The opt readers do not throw, so this mainly catches input the JSONObject
            // constructor cannot parse, and the bean is returned with only the fields set before
            // the failure.
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Same flow for an envelope with success, errorMsg and errorCode, and data under result. Here
     * the questions are first only collected, then sorted, renumbered, and only then saved and
     * given their answer and type records.
     */
    public static NewExamCommonBean parseExamBySuccess(String str) {
        NewExamCommonBean bean = new NewExamCommonBean();
        try {
            JSONObject root = new JSONObject(str);
            bean.setSuccess(root.optBoolean("success"));
            bean.setErrorMsg(root.optString("errorMsg"));
            bean.setErrorCode(root.optString("errorCode"));
            // A missing success field reads as false, so such a response returns only the error
            // fields.
            if (bean.isSuccess()) {
                JSONObject result = root.optJSONObject("result");
                if (null != result) {
                    // 把公共部分添加到该Bean中
                    fillCommonInfo(bean, result);
                    JSONArray quesShowArray = result.optJSONArray("quesShowList");
                    JSONObject userAnsMap = result.optJSONObject("userAnsMap");
                    JSONObject quesTypeShowMap = result.optJSONObject("quesTypeShowMap");

                    List<NewExamQuesShowBean> quesShowBeanList = null;
                    if (null != quesShowArray && quesShowArray.length() > 0) {
                        quesShowBeanList = new ArrayList<NewExamQuesShowBean>();
                        NewExamQuesShowBean quesShowBean;
                        for (int i = 0; i < quesShowArray.length(); i++) {
                            JSONObject quesShow = quesShowArray.optJSONObject(i);
                            quesShowBean = new NewExamQuesShowBean();
                            quesShowBean.setChildQuesIDs(quesShow.optString("childQuesIDs"));
                            quesShowBean.setQuestionID(quesShow.optString("questionID"));
                            quesShowBean.setRelOrder(quesShow.optInt("relOrder"));
                            quesShowBean.setSerialNum(quesShow.optInt("serialNum"));
                            int examFrom = Preference.getInstance().readExamFrom();
                            if (examFrom == 2) {
                                quesShowBean.setPaperViewID(bean.getPaperViewID());
                            }
                            quesShowBeanList.add(quesShowBean);
                        }
                    }

                    // Questions are saved only in the loop below, so an absent or empty
                    // quesShowList saves nothing and leaves the list unset.
                    if (null != quesShowBeanList) {
                        Collections.sort(quesShowBeanList);
                        NewExamQuesShowBean quesShowBean;
                        // 排序后重新编号
                        for (int i = 0; i < quesShowBeanList.size(); i++) {
                            quesShowBean = quesShowBeanList.get(i);
                            quesShowBean.setSerialNum(i + 1);
                            NewExamDao.saveQuesShow(quesShowBean);
                            fillUserAnswer(userAnsMap, quesShowBean);
                            fillQuesTypeShow(quesTypeShowMap, quesShowBean);
                            quesShowBeanList.set(i, quesShowBean);
                        }
                        bean.setNewExamQuesShowBeanList(quesShowBeanList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 把公共部分添加到该Bean中
     */
    private static void fillCommonInfo(NewExamCommonBean bean, JSONObject result) {
        // Reads every paper-level field from commonInfo; when that object is absent the bean keeps
        // its defaults, including a paperViewID that the examFrom == 2 branch would then copy
        // as-is.
        JSONObject commonObject = result.optJSONObject("commonInfo");
        if (null != commonObject) {
            bean.setBizType(commonObject.optString("bizType"));
            bean.setChapterID(commonObject.optString("chapterID"));
            bean.setContestTimeLimit(commonObject.optString("contestTimeLimit"));
            bean.setCourseID(commonObject.optString("courseID"));
            bean.setCourseName(commonObject.optString("courseName"));
            bean.setExamStartTime(commonObject.optString("examStartTime"));
            bean.setGetShowSerialNum(commonObject.optString("getShowSerialNum"));
            bean.setMethod(commonObject.optString("method"));
            bean.setMode(commonObject.optString("mode"));
            bean.setNeedCache(commonObject.optString("needCache"));
            bean.setPaperID(commonObject.optString("paperID"));
            bean.setPaperName(commonObject.optString("paperName"));
            bean.setPaperViewID(commonObject.optString("paperViewID"));
            bean.setPointIDs(commonObject.optString("pointIDs"));
            bean.setQnum(commonObject.optString("qnum"));
            bean.setSiteCourseID(commonObject.optString("siteCourseID"));
            // spendTime is read as a long and becomes 0 when missing, while the other fields are
            // kept as strings.
            bean.setSpendTime(commonObject.optLong("spendTime"));
            bean.setUserID(commonObject.optString("userID"));
            // 添加centerExamFlag标签
            bean.setCenterExamFlag(commonObject.optString("centerExamFlag"));
        }
    }

    /**
     * 解析题型展示信息
     */
    private static void fillQuesTypeShow(JSONObject par, NewExamQuesShowBean quesShowBean) {
        // Does nothing when the response has no quesTypeShowMap. The map is keyed by relOrder as a
        // decimal string, e.g. relOrder 3 reads key "3", and a record is saved only when that key
        // exists.
        if (null != par) {
            NewExamQuesTypeShowBean bean = new NewExamQuesTypeShowBean();
            JSONObject object = par.optJSONObject(String.valueOf(quesShowBean.getRelOrder()));
            if (null != object) {
                bean.setFirstSerialNum(object.optString("firstSerialNum"));
                bean.setQuesTypeDesc(object.optString("quesTypeDesc"));
                bean.setRelOrder(object.optInt("relOrder"));
                bean.setShowSerialNum(object.optString("showSerialNum"));
                bean.setSplitScoreType(object.optString("splitScoreType"));
                bean.setViewTypeName(object.optString("viewTypeName"));
                NewExamDao.saveQuesType(bean);
            }
        }
    }


    /**
     * 解析周考答案、正确率和笔记信息
     */
    public static NewExamQuesShowBean parseWeekOptionAndRate(NewExamQuesShowBean bean, Context mContext, String str) {
        // Updates and returns the same bean it is given. When success is false or missing,
        // errorMsg is shown as a toast and the bean comes back unchanged; a missing result also
        // leaves it unchanged.
        try {
            JSONObject root = new JSONObject(str);
            boolean isSuccess = root.optBoolean("success", false);
            if (!isSuccess) {
                String msg = root.optString("errorMsg");
                ToastUtils.showToast(mContext, msg);
                return bean;
            }
            JSONObject data = root.optJSONObject("result");
            if (null == data) {
                return bean;
            } else {
                bean.setWeekOption(data.optString("weekOption"));

                //设置正确率情况
                NewExamRateBean rateBean = new NewExamRateBean();
                rateBean.setAllRightRate(data.optDouble("allRightRate"));
                rateBean.setUserRightRate(data.optDouble("userRightRate"));
                rateBean.setUserAnswerCount(data.optInt("userAnswerCount"));
                bean.setNewExamRateBean(rateBean);

                //设置笔记内容
                JSONObject noteObj = data.optJSONObject("noteInfo");
                // A missing noteInfo leaves any note bean set earlier in place rather than
                // clearing it.
                if (null == noteObj) {
                    return bean;
                } else {
                    NewExamNoteInfoBean infoBean = new NewExamNoteInfoBean();
                    infoBean.setNotesContent(noteObj.optString("notesContent"));
                    infoBean.setNotesID(noteObj.optString("notesID"));
                    bean.setNewExamNoteInfoBean(infoBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 解析所有选项
     */
    private static void fillOptionList(JSONObject par) {
        // Called only with a question's answer object. Each entry in optionList is saved as its
        // own row, with the questionID taken from the option itself rather than from the caller.
        JSONArray optionArray = par.optJSONArray("optionList");
        if (null != optionArray && optionArray.length() > 0) {
            for (int j = 0; j < optionArray.length(); j++) {
                NewExamOptionBean bean = new NewExamOptionBean();
                JSONObject object = optionArray.optJSONObject(j);
                bean.setQuesOption(object.optString("quesOption"));
                bean.setQuestionID(object.optString("questionID"));
                bean.setQuesValue(object.optString("quesValue"));
                bean.setSequence(object.optInt("sequence"));
                NewExamDao.saveOption(bean);
            }
        }
    }

    /**
     * 封装用户答题信息
     */
    private static void fillUserAnswer(JSONObject par, NewExamQuesShowBean quesShowBean) {
        // Finds the question's answer record in userAnsMap by questionID. If the map or that entry
        // is absent, nothing is parsed or saved for the question, including its options, points
        // and view types.
        if (null != par) {
            // The "#.0" pattern with US symbols rounds to one decimal and always uses a dot, so
            // Double.parseDouble can read the text back on any device locale; e.g. 2.46 formats as
            // "2.5" and 0.5 as ".5", and both parse.
            DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
            NewExamUserAnsBean bean = new NewExamUserAnsBean();
            JSONObject object = par.optJSONObject(quesShowBean.getQuestionID());
            if (null != object) {
                bean.setAdditionalContent(object.optString("additionalContent"));
                bean.setAnalysis(object.optString("analysis"));
                bean.setAttAnswer(object.optString("attAnswer"));
                bean.setBeginTime(object.optString("beginTime"));
                bean.setContent(object.optString("content"));
                bean.setContentShowType(object.optString("contentShowType"));
                bean.setCwID(object.optString("cwID"));
                bean.setDifficulty(object.optString("difficulty"));
                bean.setFlash(object.optString("flash"));
                bean.setIsAnswer(object.optString("isAnswer"));
                bean.setIsMark(object.optString("isMark"));
                bean.setIsRight(object.optString("isRight"));
                bean.setIsView(object.optString("isView"));
                bean.setLimitMinute(object.optString("limitMinute"));
                bean.setLocation(object.optString("location"));
                bean.setParentID(object.optString("parentID"));
                bean.setPointNames(object.optString("pointNames"));
                bean.setQueSort(object.optString("queSort"));
                bean.setQuesSkill(object.optString("quesSkill"));
                bean.setQuesTag(object.optString("quesTag"));
                bean.setQuesTime(object.optString("quesTime"));
                bean.setQuestionID(object.optString("questionID"));
                bean.setQuesType(object.optInt("quesType"));
                bean.setQuesViewType(object.optInt("quesViewType"));
                bean.setRelOrder(object.optString("relOrder"));
                bean.setRightAnswer(object.optString("rightAnswer"));
                bean.setScore(Double.parseDouble(df.format(object.optDouble("score"))));
                bean.setSearchTypeList(object.optString("searchTypeList"));
                bean.setSequence(object.optInt("sequence"));
                bean.setShowSerialNum(object.optString("showSerialNum"));
                bean.setSplitScore(Double.parseDouble(df.format(object.optDouble("splitScore"))));
                bean.setSplitScoreType(object.optString("splitScoreType"));
                bean.setStatus(object.optString("status"));
                bean.setStatusStr(object.optString("statusStr"));

                // Must run after rightAnswer is set, because it compares the user's answer with
                // it, and it may change done and right on the question bean rather than on the
                // answer bean.
                fillAnswerStatus(quesShowBean, bean, object);

                bean.setUserScore(object.optInt("userScore"));
                bean.setVdeioAddr(object.optString("vdeioAddr"));

                bean.setVideoID(object.optString("videoID"));
                bean.setCourseID(object.optString("courseID"));
                bean.setIsPaper(object.optString("isPaper"));
                bean.setPaperViewID(object.optString("paperViewID"));

                JSONArray viewTypeArray = object.optJSONArray("viewTypeList");
                // Each view type code is saved as its own row against this answer's questionID; an
                // absent or empty list saves none.
                if (null != viewTypeArray && viewTypeArray.length() > 0) {
                    for (int i = 0; i < viewTypeArray.length(); i++) {
                        NewExamDao.saveViewType(bean.getQuestionID(), viewTypeArray.optInt(i));
                    }
                }

                bean.setIsCollect(object.optString("isCollect"));
                NewExamDao.saveUserAnswer(bean);
                // The answer row is saved before its options and points, which each carry their
                // own questionID.
                fillOptionList(object); // 所有选项
                fillPointList(object);// 知识点列表
            }
        }
    }

    /**
     * Saves each element of pointList as its own point row; an absent or empty list saves nothing.
     */
    private static void fillPointList(JSONObject object) {
        JSONArray pointArray = object.optJSONArray("pointList");
        if (null != pointArray && pointArray.length() > 0) {
            for (int j = 0; j < pointArray.length(); j++) {
                NewExamPointBean bean = new NewExamPointBean();
                JSONObject pointObj = pointArray.optJSONObject(j);
                bean.setChapterID(pointObj.optString("chapterID"));
                bean.setChapterName(pointObj.optString("chapterName"));
                bean.setCourseID(pointObj.optString("courseID"));
                bean.setPointID(pointObj.optString("pointID"));
                bean.setPointName(pointObj.optString("pointName"));
                bean.setPointYear(pointObj.optString("pointYear"));
                bean.setQuestionID(pointObj.optString("questionID"));
                NewExamDao.savePoint(bean);
            }
        }
    }

    /**
     * 填充答题情况
     */
    private static void fillAnswerStatus(NewExamQuesShowBean quesShowBean, NewExamUserAnsBean bean, JSONObject object) {
        // Exam source 3 in mode 1 blanks the user's answer instead of reading it. In mode 2 a
        // non-empty answer marks the question done, and it is marked right only on an exact,
        // case-sensitive string match, e.g. "AB" against "AB" is right but "BA" is not. Nothing
        // here sets done or right back to false.
        int examFrom = Preference.getInstance().readExamFrom();
        int mode = Preference.getInstance().readExamMode();
        if (examFrom == 3 && mode == 1) {
            bean.setUserAnswer("");
        } else {
            bean.setUserAnswer(object.optString("userAnswer"));
            if ((mode == 2) && !(StringUtils.isEmpty(bean
                    .getUserAnswer()))) {
                quesShowBean.setDone(true);
                if (bean.getUserAnswer().equals(bean.getRightAnswer())) {
                    quesShowBean.setRight(true);
                }
            }
        }
    }

    //封装老师和小题视频的信息
    public static NewExamQuesShowBean parseTeacherVideos(String str, NewExamQuesShowBean quesShowBean) {
        try {
            JSONObject root = new JSONObject(str);
            boolean isSuccess = root.optBoolean("success", false);
            if (isSuccess) {
                JSONObject result = root.optJSONObject("result");
                if (null != result) {
                    //获取老师讲解视频信息
                    JSONArray teacherVideoList = result.optJSONArray("teacherVideoList");
                    ArrayList<String> videoList = null;
                    if (null != teacherVideoList && teacherVideoList.length() > 0) {
                        videoList = new ArrayList<String>();
                        for (int i = 0; i < teacherVideoList.length(); i++) {
                            // Entries are read as strings and kept in array order.
                            videoList.add(teacherVideoList.optString(i));
                        }
                    }
                    quesShowBean.setTeacherVideoList(videoList);
                    //获取小题视频信息
                    JSONArray quesVideoList = result.optJSONArray("questionVideoList");
                    ArrayList<String> quesVideoLists = null;
                    if (null != quesVideoList && quesVideoList.length() > 0) {
                        quesVideoLists = new ArrayList<String>();
                        for (int i = 0; i < quesVideoList.length(); i++) {
                            // Same handling as the teacher videos: array order is kept, and the
                            // list is built only when the array has entries.
                            quesVideoLists.add(quesVideoList.optString(i));
                        }
                    }
                    quesShowBean.setQuestionVideoList(quesVideoLists);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return quesShowBean;
    }
}
