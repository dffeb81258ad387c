/*
 * Gathers locally saved exam scores that are not yet synced, turns them into JSON and hands the
 * upload to DataUploader, and separately reports wrongly answered questions. Score rows come from
 * qz_member_paper_score joined to qz_paper, limited to the current user, a null synstatus and a
 * createTime under seven days old; answer rows come from qz_member_paper_question joined to the
 * score by its _id. buildAnswersJson, buildScoreJson and buildScoresJson nest answers inside each
 * score and scores inside one paperScores object. After the server confirms, markSynced writes the
 * server ID into synstatus, which drops that row from both score queries.
 */
package exam.datasync;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.text.TextUtils;

import com.obdera.datamanager.DataUploader;
import com.obdera.datamanager.bean.UploadRecord;
import com.obdera.framework.session.DomainCode;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.Record;
import com.obdera.talvivel.exam.entity.ScoreInfo;
import com.obdera.talvivel.exam.utils.ExamRequestParamBuilder;
import com.obdera.talvivel.exam.utils.ExamSubmitHelper;
import com.obdera.talvivel.exam.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import exam.cache.ExamCacheManager;

public class ScoreUploader<S> {

    private ExamRequestParamBuilder dataHelper;
    private Context context;

    /**
     * 保存Context, 创建基本请求参数Helper
     * 
     * @param context
     *            Context
     */
    public ScoreUploader(Context context) {
        // The context is kept and also used to build the request-parameter helper.
        this.context = context;
        dataHelper = new ExamRequestParamBuilder(context);
    }

    /**
     * 上报成绩
     * 
     * @param scoreId
     */
    public void uploadScores(int scoreId) {
        // 拿到用户identifier
        String userID = PageExtra.getUid();
        ArrayList<JSONObject> paperScoreList = new ArrayList<JSONObject>();
        // Empty when that score is already synced, older than seven days, owned by another user or
        // has no matching qz_paper row.
        ArrayList<ScoreInfo> scoreInfoList = queryScoreById(userID, scoreId);
        // 如果没有做题数据
        if (scoreInfoList.isEmpty()) {
            Logger.info("SYNC", "没有做题数据"); // 没有数据直接返回
            // onNoRecords does nothing here; subclasses may override it.
            onNoRecords();
            return;
        }
        for (ScoreInfo scoreInfo : scoreInfoList) {
            // 拿到试卷成绩ID
            String scoreID = scoreInfo.getPaperScoreID();
            // 用试卷成绩ID查答案表
            ArrayList<Record> answerRecords = queryRecords(scoreID);
            // 过滤课程ID为空或非数字的数据
            if (TextUtils.isEmpty(scoreInfo.getSiteCourseID()) || !isNumeric(scoreInfo.getSiteCourseID())) {
                continue;
            }
            // 网络请求Json对象
            JSONObject scoreJson = buildScoreJson(scoreInfo, buildAnswersJson(answerRecords));
            paperScoreList.add(scoreJson);

        }
        UploadRecord record = new UploadRecord();
        // 把字符串放到对数据对象中
        record.setContent(buildScoresJson(paperScoreList));
        // 用户ID
        record.setUserId(PageExtra.getUid());
        record.setExtra("");
        // 所属模块
        record.setType("qz");
        // 所属站点
        record.setSiteId(DomainCode.getSiteId());
        // Looper.prepare throws if the thread already has a Looper, so this must run on a worker
        // thread; Looper.loop then blocks that thread processing messages until its Looper quits,
        // so the caller does not continue past this method before then.
        Looper.prepare();
        // 调用保存方法
        DataUploader.getInstance().saveRecord(record);
        Looper.loop();
    }

    /**
     * 上报错误答案
     */
    public void uploadWrongAnswers() {
        List<Map<String, Object>> errors = new ArrayList<Map<String, Object>>();
        // 拿到用户identifier
        String userID = PageExtra.getUid();
        // 查询本地所有未同步的做题数据
        ArrayList<ScoreInfo> scoreInfoList = queryUnsyncedScores(userID);

        // 如果没有未同步的做题数据
        if (scoreInfoList.isEmpty()) {
            return; // 没有数据直接返回
        }

        for (ScoreInfo info : scoreInfoList) {
            // 拿到当前做题数据试卷成绩的ID
            String scoreID = info.getPaperScoreID();
            // 根据成绩记录ID就得到了某次考试的详细结果
            ArrayList<Record> records = queryRecords(scoreID);
            for (Record rec : records) {
                // Only answers whose result column is the text "0" count as wrong; a null or any
                // other result is skipped.
                if ("0".equals(rec.getResult())) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("questionID", rec.getQuestionID());
                    params.put("siteCourseID", rec.getSiteCourseID());
                    params.put("userAnswer", rec.getUserAnswer());
                    // The paper view ID of the score the answer belongs to is sent as recordID.
                    params.put("recordID", rec.getPaperViewID());
                    errors.add(params);
                }
            }
        }
        // When scores exist but none have wrong answers, this empty errors list is still sent.
        String errorsJsonStr = "{errors:[]}";

        if (errors.size() > 0) {
            String json = JsonUtils.toJson(errors);
            // The JsonUtils array is wrapped by string concatenation in the same shape as the
            // default value above.
            errorsJsonStr = "{errors:" + json + "}";
        }
        new ExamSubmitHelper().saveErrorQuestions(errorsJsonStr, "4");

    }

    /**
     * 从做题记录表中查找本地未同步的做题数据
     * 
     * @param userID
     */
    public ArrayList<ScoreInfo> queryUnsyncedScores(String userID) {
        ArrayList<ScoreInfo> scoreInfoList = new ArrayList<ScoreInfo>();
        // The window compares Julian day numbers: a score created 6.5 days ago gives 6.5 and is
        // kept, one created exactly 7 days ago gives 7 and is dropped. The inner join also drops
        // scores with no qz_paper row of the same paperviewid.
        String sql = "SELECT a.paperViewid, a.sitecourseid, a.totalscore, a.paperscore, a.spendtime, a._id, b.centerid, a.createtime " +
                "FROM qz_member_paper_score as a inner join qz_paper as b " +
                "on a.paperviewid = b.paperviewid WHERE a.synstatus is null and " +
                "julianday(datetime('now','localtime')) - julianday(a.CreateTime) < 7 " +
                "AND a.userid = ?";
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(sql, new String[] { userID });
        while (cursor.moveToNext()) {
            ScoreInfo info = new ScoreInfo();
            // Indexes follow the select list, so a._id at index 5 becomes the paper score ID;
            // reordering the select means changing these indexes.
            info.setPaperViewID(cursor.getString(0));
            info.setSiteCourseID(cursor.getString(1));
            info.setTotalScore(cursor.getString(2));
            info.setPaperScore(cursor.getString(3));
            info.setSpendtime(cursor.getString(4));
            info.setPaperScoreID(cursor.getString(5));
            info.setCenterID(cursor.getString(6));
            info.setCreateTime(cursor.getString(7));
            info.setUserID(userID);
            scoreInfoList.add(info);

        }
        cursor.close();
        return scoreInfoList;
    }

    /**
     * 查询答案表
     * 
     * @param scoreID
     */
    public ArrayList<Record> queryRecords(String scoreID) {
        ArrayList<Record> recordList = new ArrayList<Record>();
        // Each answer row is joined to its score row so it can carry the score's paper view ID and
        // site course ID.
        String sql = "select a.questionid,a.useranswer,a.userscore, a.result, b.paperviewid, b.sitecourseid "
                + "from qz_member_paper_question as a inner join qz_member_paper_score as b "
                + "on a.paperscoreid = b._id where a.paperscoreid = ?";
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(sql, new String[] { scoreID });
        while (cursor.moveToNext()) {
            Record record = new Record();
            record.setQuestionID(cursor.getString(0));
            record.setUserAnswer(cursor.getString(1));
            record.setUserScore(cursor.getString(2));
            record.setResult(cursor.getString(3));
            record.setPaperViewID(cursor.getString(4));
            record.setSiteCourseID(cursor.getString(5));
            recordList.add(record);
        }
        cursor.close();
        return recordList;
    }

    /**
     * 通过做题成绩记录ID查询做题数据
     * 
     * @param userID
     * @param scoreId
     * @return
     */
    public ArrayList<ScoreInfo> queryScoreById(String userID, int scoreId) {
        ArrayList<ScoreInfo> scoreInfoList = new ArrayList<ScoreInfo>();
        // scoreId is an int, so appending it puts only digits into the SQL while userID stays
        // bound. _id is not selected, so the paper score ID below is taken from scoreId.
        String sql = "select a.paperViewid,a.sitecourseid,a.totalscore,a.paperscore,a.spendtime," +
                "b.centerid,a.createtime from qz_member_paper_score as a inner join qz_paper as b " +
                "on a.paperviewid = b.paperviewid where a.synstatus is null and " +
                "julianday(datetime('now','localtime'))-julianday(a.CreateTime)< 7 and " +
                "a.userid = ? and a._id = "
                + scoreId;
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(sql, new String[] { userID });
        while (cursor.moveToNext()) {
            ScoreInfo info = new ScoreInfo();
            info.setPaperViewID(cursor.getString(0));
            info.setSiteCourseID(cursor.getString(1));
            info.setTotalScore(cursor.getString(2));
            info.setPaperScore(cursor.getString(3));
            info.setSpendtime(cursor.getString(4));
            info.setCenterID(cursor.getString(5));
            info.setCreateTime(cursor.getString(6));
            info.setUserID(userID);
            info.setPaperScoreID(scoreId + "");
            scoreInfoList.add(info);
        }
        cursor.close();
        return scoreInfoList;
    }

    /**
     * Puts the score objects in one array under the key paperScores and returns the text; an empty
     * list gives an empty array, and any exception returns the empty string instead.
     */
    public static String buildScoresJson(ArrayList<JSONObject> scoreJsonList) {
        JSONObject scoresJson = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (JSONObject object : scoreJsonList) {
                array.put(object);
            }
            scoresJson.put("paperScores", array);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return scoresJson.toString();
    }

    /**
     * 标记同步成功
     * 
     * @param paperNewScoreID
     * @param paperOldScoreID
     */
    public static void markSynced(String paperNewScoreID, String paperOldScoreID) {
        // Setting synstatus to the server's new score ID makes it non-null, which removes the row
        // from both score queries here, since they select only rows where synstatus is null; the
        // old ID is the local _id.
        String sql = "update qz_member_paper_score set synstatus = ? " +
                "where _id = ?";
        ExamCacheManager.getInstance().execSQL(sql, new Object[] { paperNewScoreID, paperOldScoreID });
    }

    /**
     * 把信息封装到Json对象里
     * 
     * @param info
     *            需要保存的数据
     * @param answersJson
     * @return
     */
    public static JSONObject buildScoreJson(ScoreInfo info, JSONArray answersJson) {
        JSONObject scoreJson = new JSONObject();
        try {
            // 封装成绩数据
            scoreJson.put("paperScoreID", info.getPaperScoreID());
            scoreJson.put("paperViewID", info.getPaperViewID());
            scoreJson.put("siteCourseID", info.getSiteCourseID());
            scoreJson.put("autoScore", info.getTotalScore());
            // autoScore and lastScore both carry the local total score.
            scoreJson.put("lastScore", info.getTotalScore());
            scoreJson.put("paperScore", info.getPaperScore());
            scoreJson.put("spendTime", info.getSpendtime());
            scoreJson.put("centerID", info.getCenterID());
            scoreJson.put("createTime", info.getCreateTime());
            scoreJson.put("userID", info.getUserID());
            scoreJson.put("answers", answersJson);
        } catch (Exception e) {
            // On a JSON error the object is returned with only the keys put before the failure.
            e.printStackTrace();
        }
        return scoreJson;
    }

    /**
     * 组织答案子JSONArray
     * 
     * @param records
     * @return
     */
    public static JSONArray buildAnswersJson(ArrayList<Record> records) {
        JSONArray answersJson = new JSONArray();
        try {
            for (Record r : records) {
                // Each answer carries only question ID, user answer and user score; the result
                // column is not sent.
                JSONObject answerJson = new JSONObject();
                answerJson.put("questionID", r.getQuestionID());
                answerJson.put("userAnswer", r.getUserAnswer());
                answerJson.put("userScore", r.getUserScore());
                answersJson.put(answerJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answersJson;
    }

    /**
     * 判断是否是数字
     * 
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // Only ASCII digits pass, so "12" is numeric while "-3", "1.5" and "12a" are not;
        // uploadScores rules out empty strings before calling this.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 预留回调，默认不做处理
     */
    public void onNoRecords() {
        return;
    }
}
