/*
 * Fetches exam questions over Volley, either by knowledge point or for a past test record, parses
 * the JSON reply into Question objects and posts them to a Handler. Each request method builds a
 * signed parameter map, turns it into a URL and queues a StringRequest. Its listener calls
 * parseQuestions and then sendMessage with what 10. The error listeners only log, so on a network
 * failure the handler gets no message.
 */
package exam.question.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PointOrPaperBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 根据考点或者试卷id请求题目
 * 
 * @param <S>
 */
public class PointQuestionRequester<S> {
    private Context context;
    private Handler handler;

    /**
     * context is used only to read the app version name for the digest and the version parameter.
     * handler receives every parsed result.
     */
    public PointQuestionRequester(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 加载历史测试记录题目
     * 
     */
    public void requestRecordQuestions(String paperViewId) {
        // The same formatted time string goes into both the pkey digest and the time parameter, so
        // both must use this one value.
        String time = DateUtils.format(new Date());// 按自定义格式输出时间
        String ltime = Preference.getInstance().readLongTime();
        String readToken = Preference.getInstance().readToken();
        Properties pro = AppConfig.getInstance().getProperties();
        // pkey is a digest over these fields joined in this exact order: platform source 1,
        // version name, time, user id, paper view id, token and the PERSONAL_KEY3 config value.
        // Changing any of them here without changing the matching parameter changes the digest.
        String pkey = DigestUtils.digest("1" + DeviceUtils.getVersionName(context) + time + PageExtra.getUid() + paperViewId + readToken + AppConfig.getInstance().getProperties().getProperty("PERSONAL_KEY3"));

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "3");
        map.put("helpPaperID", paperViewId);
        map.put("userID", PageExtra.getUid());
        map.put("pkey", pkey);
        map.put("ltime", ltime);
        map.put("time", time);
        map.put("version", DeviceUtils.getVersionName(context));
        map.put("platformSource", "1");
        // random gets a fresh long on every call, so two otherwise identical requests produce
        // different URLs.
        map.put("random", String.valueOf(new Random().nextLong()));

        // The endpoint is the examapi property followed by the EXAM_GET_PAPER_BY_POINTS_DETAIL
        // path from config, and buildUrl combines it with the map. The record request differs from
        // the point request by method 3.
        String url = StringUtils.buildUrl(pro.getProperty("examapi") + AppConfig.getInstance().getProperty("EXAM_GET_PAPER_BY_POINTS_DETAIL"), map);
        Logger.log("requestPointTestRecordQuestion", url);
        // Replies go to RecordQuestionListener, which also posts what 10, so the handler cannot
        // tell record results from point results by what.
        StringRequest request = new StringRequest(url, new RecordQuestionListener(this), new RecordRequestErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 发送消息
     * 
     * @param type
     */
    final void sendMessage(Object message,int type) {
        // Message.obtain takes a message from Android's pool. obj carries the list or null, and
        // what is 10 from both listeners.
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = type;
        handler.sendMessage(msg);
    }

    /**
     * 加载测试题目
     * 
     */
    public void requestPointQuestions(PointOrPaperBean.DataEntity.PointListEntity pointChild, String qNum, FirstLevelBeanCourse data) {
        String time = DateUtils.format(new Date());// 按自定义格式输出时间
        String ltime = Preference.getInstance().readLongTime();
        String readToken = Preference.getInstance().readToken();
        Properties pro = AppConfig.getInstance().getProperties();
        // The point digest inserts qNum and the point id after the user id, where the record
        // digest has the paper view id.
        String pkey = DigestUtils.digest("1" + DeviceUtils.getVersionName(context) + time + PageExtra.getUid() + qNum + pointChild.getPointID() + readToken + AppConfig.getInstance().getProperties().getProperty("PERSONAL_KEY3"));

        Map<String, String> map = new HashMap<String, String>();
        map.put("chapterID", pointChild.getChapterID());
        map.put("chapterListID", pointChild.getChapterListID());
        map.put("courseID", data.getCourseID());
        map.put("siteCourseID", data.getSiteCourseID());
        map.put("method", "1");// 传入1为根据考点生成题目
        map.put("createPaperFlag", "diy");// 传入diy
        map.put("mode", "1");
        // qNum is sent as qnum and is also part of the digest above.
        map.put("qnum", qNum);
        map.put("userID", PageExtra.getUid());
        map.put("pointsInfo", pointChild.getPointID());
        map.put("pkey", pkey);
        map.put("ltime", ltime);
        map.put("time", time);
        map.put("version", DeviceUtils.getVersionName(context));
        map.put("platformSource", "1");
        map.put("random", String.valueOf(new Random().nextLong()));

        String url = StringUtils.buildUrl(pro.getProperty("examapi") + AppConfig.getInstance().getProperty("EXAM_GET_PAPER_BY_POINTS"), map);
        Logger.log("requestPointTestQuestion", url);
        StringRequest request = new StringRequest(url, new PointQuestionListener(this), new PointRequestErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 解析请求下来的题目
     */
    public List<S> parseQuestions(String response) {
        // The list starts empty and is returned even when parsing throws, so this method does not
        // return null. A throw partway through keeps the questions already added.
        List<S> list = new ArrayList<S>();
        try {

            JSONObject jsonobject = new JSONObject(response);
            // Only code 1 yields questions. Any other code, or a missing code (which optInt reads
            // as 0), returns the empty list.
            int ret = jsonobject.optInt("code");
            if (ret == 1) {
                // getJSONObject and getJSONArray throw on a missing key, which ends the whole
                // parse in the outer catch.
                JSONObject paperShow = jsonobject.getJSONObject("paperShow");
                if (paperShow != null) {
                    JSONArray questionList = paperShow.getJSONArray("questionList");
                    int length = questionList.length();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            Question question = new Question();
                            JSONObject jsonObject = questionList.getJSONObject(i);
                            question.setId(jsonObject.optString("questionID"));
                            question.setParentID(jsonObject.optString("parentID"));
                            // quesTypeID is read strictly with getInt. A missing or non-numeric
                            // value aborts this and all remaining questions, unlike the optional
                            // fields around it.
                            question.setQuesTypeID(jsonObject.getInt("quesTypeID"));
                            question.setQuesViewType(jsonObject.optString("quesTypeName"));
                            question.setContent(jsonObject.optString("content"));
                            question.setAnswer(jsonObject.optString("rightAnswer"));
                            question.setAnalysis(jsonObject.optString("analysis"));
                            question.setQuesViewType(jsonObject.optString("quesViewType"));
                            question.setIsAnswer(jsonObject.optString("isAnswer"));
                            question.setIsView(jsonObject.optString("isView"));
                            question.setRelOrder(jsonObject.optInt("relOrder"));
                            question.setUserAnswer(jsonObject.optString("userAnswer"));
                            // Scores are parsed from strings, and a missing or bad value throws
                            // only inside this inner try. The question is still kept, but if score
                            // fails, splitScore is skipped.
                            try {
                                question.setScore(Float.valueOf(jsonObject.optString("score")));
                                question.setSplitScore(Float.valueOf(jsonObject.optString("splitScore")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // optionList is required: if it is absent, the throw stops the parse
                            // before this question is added.
                            JSONArray optionArray = jsonObject.getJSONArray("optionList");
                            int len = optionArray.length();
                            ArrayList<Option> optionList = new ArrayList<Option>();
                            for (int j = 0; j < len; j++) {
                                Option option = new Option();
                                JSONObject optionJson = optionArray.getJSONObject(j);
                                option.setOption(optionJson.optString("quesOption"));
                                option.setSequence(optionJson.optInt("sequence"));
                                option.setValue(optionJson.optString("quesValue"));
                                optionList.add(option);
                            }
                            // Options are attached to their question in memory here, whereas
                            // QuestionLoader saves options separately.
                            question.setOptions(optionList);
                            list.add((S) question);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
