/*
 * Turns an exam's question list and common bean into one JSON string with four parts: per-question
 * user answers, the display order of questions, question-type headers and common exam info.
 * buildExamJsonString is the entry point and passes the same question list to each builder, and
 * each builder returns an empty result for null or empty input instead of failing. Answer and type
 * data come from beans already attached to each question or, when absent, are loaded through
 * NewExamDao. Building the answer part also writes answered and right flags back onto the question
 * and answer beans, so it changes the list it reads.
 */
package app.exam.util;

import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamCommonBean;
import com.obdera.talvivel.newexam.bean.NewExamPointBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesTypeShowBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.talrivel.talvivel.R;

import app.newexam.parse.NewExamDao;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组装题库json
 * 数据来源NewExamQuesShowBean
 */

public class ExamJsonBuilder {
    /**
     * 构造 题目显示列表json
     * @param list
     * @return
     */
    public static JSONArray buildQuesShowJsonArray(List<NewExamQuesShowBean> list){
        // A null or empty list yields an empty array rather than null, so the caller can put the
        // result straight into the parent object.
        if(list == null){
            return new JSONArray();
        }
        if(list.size() ==0){
            return new JSONArray();
        }
        JSONArray array = new JSONArray();
        for(NewExamQuesShowBean entity: list){
            // Every value is stored as a string; if a getter returns a null object, String.valueOf
            // writes the text "null", which buildExamJsonString later turns into a JSON null.
            Map<String,String> map = new HashMap<>();
            map.put("questionID",entity.getQuestionID());
            map.put("childQuesIDs",entity.getChildQuesIDs());
            map.put("relOrder",String.valueOf(entity.getRelOrder()));
            map.put("serialNum",String.valueOf(entity.getSerialNum()));
            JSONObject json = new JSONObject(map);
            array.put(json);
        }
        return array;
    }

    /**
     * 构建题型json数据
     * @param list
     * @return
     */
    public static JSONObject buildQuesTypeJson(List<NewExamQuesShowBean> list){
        if(list == null){
            return new JSONObject();
        }
        if(list.size() ==0 ){
            return new JSONObject();
        }
        JSONObject totalObject = new JSONObject();
        for(NewExamQuesShowBean entity: list){
            Map<String,String> map = new HashMap<>();
            // Type data already attached to the question is used first; otherwise it is looked up
            // by the question's relOrder, and the question is skipped when neither source has it.
            NewExamQuesTypeShowBean bean = entity.getNewExamQuesTypeShowBean();
            if(bean == null){
                bean =  NewExamDao.loadQuesType(entity.getRelOrder());
            }
            if(bean == null){
                continue;
            }
            map.put("firstSerialNum",bean.getFirstSerialNum());
            map.put("quesTypeDesc",bean.getQuesTypeDesc());
            map.put("relOrder",String.valueOf(bean.getRelOrder()));
            map.put("showSerialNum",bean.getShowSerialNum());
            map.put("splitScoreType",bean.getSplitScoreType());
            map.put("viewTypeName",bean.getViewTypeName());
            JSONObject json = new JSONObject(map);
            // Entries are keyed by relOrder, so questions that share a type write to the same key
            // and the later one replaces the earlier; relOrders 1, 1, 2 end as two keys. A
            // JSONException here is printed and only that entry is lost.
            try {
                totalObject.put(String.valueOf(bean.getRelOrder()),json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return totalObject;
    }

    /**
     * 构建 用户回答的json数据
     * @param list
     * @return
     */
    public static JSONObject buildUserAnswerJson(List<NewExamQuesShowBean> list){
        if(list == null){
            return new JSONObject();
        }
        if(list.size() == 0){
            return new JSONObject();
        }
        Map<String,String> totalMap = new HashMap<>();
        // 总数据结构
        JSONObject totalObject = new JSONObject(totalMap);
        for(NewExamQuesShowBean entity: list){
            // 保存用户答案表的数据
            NewExamUserAnsBean bean = entity.getNewExamUserAnsBean();
            // A missing attached answer is loaded from NewExamDao; questions with no answer record
            // are left out of userAnsMap.
            if(bean== null){
                bean =  NewExamDao.loadUserAnswer(entity);
            }
            if(bean == null){
                continue;
            }
            // 判断当前是否回答
            if(StringUtils.isEmpty(bean.getUserAnswer()) && entity.getLocalMediaList().size() == 0){
                bean.setIsAnswer("0");
                entity.setDone(false);
            }else{
                bean.setIsAnswer("1");
                entity.setDone(true);
                if(bean.getUserAnswer() != null && bean.getUserAnswer().equals(bean.getRightAnswer())){// 判断是否正确
                    bean.setIsRight("1");
                    entity.setRight(true);
                }else{
                    bean.setIsRight("0");
                    entity.setRight(false);
                }
            }
            Map<String,String> map = new HashMap<>();
            map.put("questionID",bean.getQuestionID());
            map.put("pageNumInfo",bean.getPageNumInfo());
            map.put("quesType",String.valueOf(bean.getQuesType()));
            map.put("parentID",bean.getParentID());
            map.put("score",String.valueOf(bean.getScore()) );
            map.put("splitScore",String.valueOf(bean.getSplitScore()));
            map.put("splitScoreType",bean.getSplitScoreType());
            // The JSON userAnswer can differ from the text checked above: for quesType 4
            // buildUserAnswerText appends image markup, while isAnswer and isRight were decided on
            // the raw text.
            map.put("userAnswer",buildUserAnswerText(entity,bean));
            map.put("userScore",String.valueOf(bean.getUserScore()));
            map.put("isMark",bean.getIsMark());
            map.put("showSerialNum",bean.getShowSerialNum());
            map.put("isAnswer",bean.getIsAnswer());
            map.put("isView",bean.getIsView());
            map.put("relOrder",bean.getRelOrder());
            map.put("quesTag",bean.getQuesTag());
            map.put("isRight",bean.getIsRight());
            map.put("quesTime",bean.getQuesTime());
            map.put("content","");
            map.put("rightAnswer",bean.getRightAnswer());
            map.put("attAnswer",bean.getAttAnswer());
            map.put("quesViewType",String.valueOf(bean.getQuesViewType()));
            map.put("queSort",bean.getQueSort());
            map.put("limitMinute",bean.getLimitMinute());
            map.put("difficulty",bean.getDifficulty());
            map.put("analysis","");
            map.put("location",bean.getLocation());
            map.put("flash",bean.getFlash());
            map.put("status",bean.getStatus());
            map.put("quesSkill",bean.getQuesSkill());
            map.put("vdeioAddr",bean.getVdeioAddr());
            map.put("searchTypeList",bean.getSearchTypeList());
            map.put("videoID",bean.getVideoID());
            map.put("beginTime",bean.getBeginTime());
            map.put("cwID",bean.getCwID());
            map.put("sequence",String.valueOf(bean.getSequence()));
            map.put("additionalContent",bean.getAdditionalContent());
            map.put("contentShowType",bean.getContentShowType());
            map.put("statusStr",bean.getStatusStr());
            map.put("pointNames",bean.getPointNames());
            map.put("courseID",bean.getCourseID());
            map.put("isPaper",bean.getIsPaper());
            map.put("paperViewID",bean.getPaperViewID());
            JSONObject jsonObject = new JSONObject(map);
            // 添加 pointList 数据
            // 添加 OptionList数据
            // 添加 viewTypeList数据
            JSONArray optionJsonArray = new JSONArray();
            JSONArray viewTypeJsonArray = new JSONArray();
            // pointList
            JSONArray pointJsonArray = new JSONArray();
            // pointList and viewTypeList are put even when nothing is added, so each question
            // written carries both keys as arrays.
            if(bean.getPointList() != null && bean.getPointList().size()>0){
                for(NewExamPointBean pointBean: bean.getPointList()){
                    Map<String,String> tempMap = new HashMap<>();
                    tempMap.put("chapterID",pointBean.getChapterID());
                    tempMap.put("chapterName",pointBean.getChapterName());
                    tempMap.put("courseID",pointBean.getCourseID());
                    tempMap.put("questionID",pointBean.getQuestionID());
                    tempMap.put("pointID",pointBean.getPointID());
                    tempMap.put("pointName",pointBean.getPointName());
                    JSONObject tempJson = new JSONObject(tempMap);
                    pointJsonArray.put(tempJson);
                }
            }
            // 添加type数据
            if(bean.getViewTypeList()!= null && bean.getViewTypeList().size() >0){
                // View types are integers and go in as JSON numbers, unlike the string-valued
                // fields above.
                for(int i:bean.getViewTypeList()){
                    viewTypeJsonArray.put(i);
                }
            }
            try {
                jsonObject.put("pointList",pointJsonArray);
                jsonObject.put("optionList",optionJsonArray);
                jsonObject.put("viewTypeList",viewTypeJsonArray);
                // Keyed by questionID, so a later duplicate question replaces an earlier one; a
                // JSONException from any of these puts is printed and that question is skipped.
                totalObject.put(bean.getQuestionID(),jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return totalObject;
    }

    /**
     * 构造common数据
     * @param exam
     * @return
     */
    public static JSONObject buildCommonInfoJson(NewExamCommonBean exam){
        // 公共信息
        if(exam == null){
            return new JSONObject();
        }
        Map<String,String> map = new HashMap<>();
        // userID comes from PageExtra, not from the exam bean.
        map.put("userID", PageExtra.getUid());//当前用户uid
        map.put("courseID",exam.getCourseID());
        map.put("bizType",exam.getBizType());
        map.put("getShowSerialNum",exam.getGetShowSerialNum());
        map.put("examStartTime",exam.getExamStartTime());
        map.put("spendTime",String.valueOf(exam.getSpendTime()));
        map.put("paperID",exam.getPaperID());
        map.put("siteCourseID",exam.getSiteCourseID());
        // 试卷来源
        if(2 == Preference.getInstance().readExamFrom()){
            map.put("paperViewID",exam.getPaperViewID());
            map.put("method",exam.getMethod());
            map.put("mode",exam.getMode());
            map.put("needCache",exam.getNeedCache());
        }
        else{
            map.put("qnum",exam.getQnum());
            map.put("chapterID",exam.getChapterID());
            map.put("pointIDs",exam.getPointIDs());
            map.put("contestTimeLimit",exam.getContestTimeLimit());
            map.put("courseName",exam.getCourseName());
            map.put("paperName",exam.getPaperName());
            map.put("centerExamFlag",exam.getCenterExamFlag());
        }
        return new JSONObject(map);
    }

    /**
     * 构造整个json数据
     * @param examJson
     * @return
     */
    public static String buildExamJsonString(NewExamCommonBean examJson){
        // A null exam, a null question list or an empty list returns "", as does a JSONException
        // below, so callers get "" rather than null.
        if(examJson == null){
            return "";
        }
        if(examJson.getNewExamQuesShowBeanList() == null){
            return "";
        }
        if(examJson.getNewExamQuesShowBeanList().size() == 0){
            return "";
        }
        JSONObject totalJson = null;
        try {
            totalJson = new JSONObject();
            // userAnsMap is built first, and building it sets the done and right flags on each
            // question in the list.
            totalJson.put("userAnsMap",buildUserAnswerJson(examJson.getNewExamQuesShowBeanList()));
            totalJson.put("quesShowList",buildQuesShowJsonArray(examJson.getNewExamQuesShowBeanList()));
            totalJson.put("quesTypeShowMap",buildQuesTypeJson(examJson.getNewExamQuesShowBeanList()));
            totalJson.put("commonInfo",buildCommonInfoJson(examJson));
            // Every quoted "null" text in the output becomes a bare JSON null, so {"score":"null"}
            // turns into {"score":null}; any value whose text is exactly null is changed the same
            // way.
            return totalJson.toString().replace("\"null\"","null");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 构建用户回答主观题的图片 跟 文本
     * @param entity
     * @param ans
     * @return
     */
    private static String buildUserAnswerText(NewExamQuesShowBean entity,NewExamUserAnsBean ans){
        // The raw answer, possibly null, is returned unchanged unless quesType is 4 and the
        // question has image URLs.
        String userAnswerText = ans.getUserAnswer();
        // 主观题 权值是 4
        if(ans.getQuesType() == 4){
            // 判断是否有图片
            if(entity.getImageUrls()!= null && entity.getImageUrls().size() > 0){
                // Starting from "" keeps the appended markup from following the text "null".
                if(userAnswerText == null){
                    userAnswerText = "";
                }
                // Each URL is formatted into the picture string resource and appended in list
                // order unless the text already contains it; with text "x" and URLs u1, u2 the
                // result is "x" followed by the markup for u1, then for u2.
                for(String imageUrl: entity.getImageUrls()){
                    // A saved answer (NewExamDao.saveProgress) may already hold the picture.
                    String picStr = ModelApplication.getContext().getResources().getString(R.string.new_exam_sujective_pic_url,imageUrl);
                    if(!userAnswerText.contains(picStr)){
                        userAnswerText += picStr;
                    }
                }
            }
        }
        return userAnswerText;
    }
}
