/*
 * Static helpers over the exam tables that ExamCacheManager reads and writes. They cover question
 * and option lookup, objective grading, paper layout (question order, numbering, child counts),
 * per-attempt score and answer rows, latest per-question results, favorites and wrong questions.
 * Grading runs from createQuestionResult through getQuestion and computeScore. The result is then
 * stored with insertQuestionResult or saveQuestionResult under a paperScoreID that
 * insertPaperScore returned. Most save methods update by a key and insert only when no row
 * changed. No state is kept between calls, and read methods close their cursor before returning
 * normally.
 */
package exam.datasync;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.talvivel.exam.entity.Paper;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.entity.QuestionResult;
import com.obdera.talvivel.exam.entity.ScoreInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.exam.util.AnswerSorter;
import exam.cache.ExamCacheManager;
import exam.record.dao.QuestionRecordDao;

/**
 * 试题本地缓存：读写 acc_exam.db 中的试卷题目、做题结果、收藏和错题。
 */
public class QuestionCache {

    /**
     * Builds a new SimpleDateFormat on each call, since the class holds mutable state. The text
     * fills the createTime and updateTime columns.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Treats null, empty, "0" and the literal text "null" as no value. For example, "0" gives
     * false and "15" gives true, so a zero id counts as no id.
     */
    private static boolean isValid(String value) {
        return value != null && value.length() > 0 && !"0".equals(value) && !"null".equals(value);
    }

    /**
     * 按题目id读取题目及选项；没有该题时返回只带选项的空题目。
     */
    public static Question getQuestion(String questionId) {
        // The Question is created before the query, so a missing row or a failed query still
        // returns a non-null object.
        Question question = new Question();
        Cursor cursor = null;
        try {
            cursor = ExamCacheManager.getInstance().rawQuery(
                    "select _id, content, answer, analysis, quesTypeID, quesViewType, splitScore, score, parentID, status"
                            + " from qz_question where _id = ?", new String[]{questionId});
            if (cursor.moveToNext()) {
                question.setId(cursor.getString(0));
                question.setContent(cursor.getString(1));
                question.setAnswer(cursor.getString(2));
                question.setAnalysis(cursor.getString(3));
                question.setQuesTypeID(cursor.getInt(4));
                question.setQuesViewType(cursor.getString(5));
                question.setSplitScore(cursor.getFloat(6));
                question.setScore(cursor.getFloat(7));
                question.setParentID(cursor.getString(8));
                question.setStatus(cursor.getString(9));
            }
            // Options are loaded even when no row matched. If rawQuery throws, this line is
            // skipped and no options are set.
            question.setOptions(QuestionRecordDao.getOptions(questionId));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return question;
    }

    /**
     * 题目分值，没有该题时为0
     */
    public static float getScore(String questionId) {
        float score = 0;
        // Unlike getQuestion, there is no try/finally here, so the cursor is closed only when
        // nothing throws before close.
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select score from qz_question where _id = ?", new String[]{questionId});
        if (cursor.moveToNext()) {
            score = cursor.getFloat(0);
        }
        cursor.close();
        return score;
    }

    /**
     * 用户得分：答案（忽略选项顺序）全对得满分；多选题只选了正确选项的一部分得小分；其余为0。
     */
    public static float computeScore(int quesTypeId, String answer, String userAnswer, float score, float splitScore) {
        // Both strings pass through AnswerSorter.sortChars, and every comparison below uses only
        // those results.
        String right = AnswerSorter.sortChars(answer);
        String user = AnswerSorter.sortChars(userAnswer);
        // A blank user answer scores 0 before the equality test. Without this, a blank stored
        // answer would equal a blank user answer and give full marks.
        if (user.length() == 0) {
            return 0;
        }
        if (right.equals(user)) {
            return score;
        }
        // Only type 2 earns partial credit. With right "ABD", user "AB" gives splitScore because
        // every user char is found in right, while user "AE" gives 0 because E is not.
        if (quesTypeId == 2) {
            for (char c : user.toCharArray()) {
                if (right.indexOf(c) < 0) {
                    return 0;
                }
            }
            return splitScore;
        }
        return 0;
    }

    /**
     * 按本地题目判分，生成一道客观题的做题结果
     */
    public static QuestionResult createQuestionResult(String questionId, String userAnswer) {
        Question question = getQuestion(questionId);
        QuestionResult result = new QuestionResult();
        result.setQuestionID(questionId);
        result.setUserAnswer(userAnswer);
        result.setAnswer(question.getAnswer());
        result.setQuesTypeID(question.getQuesTypeID());
        result.setScore(question.getScore());
        result.setSplitScore(question.getSplitScore());
        float userScore = computeScore(question.getQuesTypeID(), question.getAnswer(), userAnswer,
                question.getScore(), question.getSplitScore());
        // Correct means sorted answers are equal and non-empty, which is the full-score case of
        // computeScore. A partial multi-choice answer therefore gets splitScore but is marked
        // RESULT_WRONG.
        boolean right = AnswerSorter.sortChars(question.getAnswer()).equals(AnswerSorter.sortChars(userAnswer))
                && AnswerSorter.sortChars(userAnswer).length() > 0;
        result.setResult(right ? QuestionResult.RESULT_CORRECT : QuestionResult.RESULT_WRONG);
        // The float becomes a string by concatenation, so a score of 2 is stored as "2.0".
        result.setUserScore(userScore + "");
        return result;
    }

    /**
     * 试卷在某个章节下的题目id，按题型分组和题目顺序排列
     */
    public static ArrayList<String> getQuestionIds(Paper paper, String centerId) {
        ArrayList<String> ids = new ArrayList<String>();
        // Ordering by part sequence, then partID, then question sequence keeps the questions of
        // one part contiguous, which getQuestionArrayMap's numbering also depends on.
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select a.questionID from qz_paper_question as a left join qz_paper_part as b on a.partID = b.partID"
                        + " where a.paperID = ? and a.centerid = ? order by b.sequence, a.partID, a.sequence",
                new String[]{String.valueOf(paper.getPaperID()), centerId});
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            // Repeated ids are dropped while the first occurrence keeps its place.
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        cursor.close();
        return ids;
    }

    /**
     * 题目id到题号信息（题型名、第几部分、部分内第几题）
     */
    public static HashMap<String, QuestionArray> getQuestionArrayMap(int paperId, String centerId) {
        HashMap<String, QuestionArray> map = new HashMap<String, QuestionArray>();
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select a.questionID, a.partID, b.partName from qz_paper_question as a left join qz_paper_part as b"
                        + " on a.partID = b.partID where a.paperID = ? and a.centerid = ? order by b.sequence, a.partID, a.sequence",
                new String[]{String.valueOf(paperId), centerId});
        // Numbering relies on rows of one part arriving together. partIndex goes up each time
        // partID changes, and questionIndex restarts within the part. With two questions in part
        // P1 and one in P2, the pairs are (1,1), (1,2) and (2,1).
        String lastPart = null;
        int partIndex = 0;
        int questionIndex = 0;
        while (cursor.moveToNext()) {
            String questionId = cursor.getString(0);
            String partId = cursor.getString(1);
            if (lastPart == null || !lastPart.equals(partId)) {
                lastPart = partId;
                partIndex++;
                questionIndex = 0;
            }
            questionIndex++;
            QuestionArray array = new QuestionArray();
            array.setQuestionId(questionId);
            array.setPartName(cursor.getString(2));
            array.setPartIndex(partIndex);
            array.setQuestionIndex(questionIndex);
            array.setChildIndex(0);
            // A question id that appears twice overwrites its earlier entry, but both rows still
            // advanced questionIndex.
            map.put(questionId, array);
        }
        cursor.close();
        return map;
    }

    /**
     * 父题id到其小题数目
     */
    public static HashMap<String, Integer> getIndexMap(int paperId, String centerId) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        // Counts rows per parentID while excluding null and 0, so only child questions are
        // counted. Keys come back as strings.
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select parentID, count(*) from qz_paper_question where paperID = ? and centerid = ?"
                        + " and parentID is not null and parentID != 0 group by parentID",
                new String[]{String.valueOf(paperId), centerId});
        while (cursor.moveToNext()) {
            map.put(cursor.getString(0), cursor.getInt(1));
        }
        cursor.close();
        return map;
    }

    /**
     * 父题id到其小题数目，取自已加载的题目列表
     */
    public static HashMap<String, Integer> buildPartIndexMap(ArrayList<Question> questions) {
        // Same counting as getIndexMap, but taken from an already loaded list. A null list gives
        // an empty map.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        if (questions == null) {
            return map;
        }
        for (Question question : questions) {
            String parentId = question.getParentID();
            // isValid also skips "", "0" and "null" parents. Three questions with parent "12" and
            // one with "0" give {"12": 3}.
            if (isValid(parentId)) {
                Integer count = map.get(parentId);
                map.put(parentId, count == null ? 1 : count + 1);
            }
        }
        return map;
    }

    /**
     * 某次做题记录中已作答的题目id
     */
    public static ArrayList<String> getDoneQuestionIds(int paperScoreId) {
        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select questionID from qz_member_paper_question where paperScoreID = ?",
                new String[]{String.valueOf(paperScoreId)});
        while (cursor.moveToNext()) {
            // Unlike getQuestionIds, repeated rows are not removed, so a question answered twice
            // in one record appears twice.
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }

    /**
     * 某次做题记录的全部答题结果
     */
    public static ArrayList<QuestionResult> getQuestionResults(int paperScoreId) {
        ArrayList<QuestionResult> results = new ArrayList<QuestionResult>();
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select questionID, userAnswer, result, userScore, spendTime, createTime"
                        + " from qz_member_paper_question where paperScoreID = ?",
                new String[]{String.valueOf(paperScoreId)});
        while (cursor.moveToNext()) {
            QuestionResult result = new QuestionResult();
            result.setPaperScoreID(paperScoreId);
            result.setQuestionID(cursor.getString(0));
            result.setUserAnswer(cursor.getString(1));
            result.setResult(cursor.getInt(2));
            result.setUserScore(cursor.getString(3));
            // The spendTime column goes into quesTime, mirroring insertQuestionResult, which
            // writes quesTime to spendTime.
            result.setQuesTime(cursor.getInt(4));
            result.setCreateTime(cursor.getString(5));
            results.add(result);
        }
        cursor.close();
        return results;
    }

    /**
     * 试卷满分，用作做题记录的 paperScore
     */
    public static int getPaperFullScore(int paperId) {
        int total = 0;
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select totalScore from qz_paper where paperId = ?", new String[]{String.valueOf(paperId)});
        if (cursor.moveToNext()) {
            // Returns 0 when the paper has no row.
            total = cursor.getInt(0);
        }
        cursor.close();
        return total;
    }

    /**
     * 新增一条未同步的做题记录，返回其 _id（即 paperScoreID）
     */
    public static int insertPaperScore(String siteCourseId, int paperScore, String paperViewId, String userId,
                                       int totalScore, int spendTime, String centerName, String paperName,
                                       int paperId, String practiceType) {
        ContentValues values = new ContentValues();
        values.put("siteCourseID", siteCourseId);
        values.put("paperScore", paperScore);
        values.put("paperViewID", paperViewId);
        values.put("userID", userId);
        values.put("totalScore", totalScore);
        values.put("spendTime", spendTime);
        values.put("centerName", centerName);
        values.put("paperName", paperName);
        values.put("paperId", paperId);
        // No synstatus column is written here, while saveScoreInfo writes 1. The insert's row id,
        // cast to int, is returned for use as paperScoreID.
        values.put("createTime", now());
        return (int) ExamCacheManager.getInstance().insert("qz_member_paper_score", null, values);
    }

    public static void insertQuestionResult(QuestionResult result) {
        // Always inserts, so calling it twice for one question leaves two rows, unlike
        // saveQuestionResult.
        ContentValues values = new ContentValues();
        values.put("questionID", result.getQuestionID());
        values.put("paperScoreID", result.getPaperScoreID());
        values.put("userAnswer", result.getUserAnswer());
        values.put("spendTime", result.getQuesTime());
        values.put("result", result.getResult());
        values.put("userScore", result.getUserScore());
        values.put("createTime", now());
        ExamCacheManager.getInstance().insert("qz_member_paper_question", null, values);
    }

    /**
     * 保存（更新或新增）一条答题结果，按 paperScoreID 与题目id区分
     */
    public static void saveQuestionResult(QuestionResult result) {
        ContentValues values = new ContentValues();
        values.put("questionID", result.getQuestionID());
        values.put("paperScoreID", result.getPaperScoreID());
        values.put("userAnswer", result.getUserAnswer());
        values.put("result", result.getResult());
        values.put("userScore", result.getUserScore());
        // spendTime is not written here, so an update keeps the old value. The update is keyed by
        // paperScoreID and questionID.
        int num = ExamCacheManager.getInstance().update("qz_member_paper_question", values,
                "paperScoreID = ? and questionID = ?",
                new String[]{String.valueOf(result.getPaperScoreID()), result.getQuestionID()});
        if (num <= 0) {
            // createTime is added only on insert, so an update keeps the row's first creation
            // time.
            values.put("createTime", now());
            ExamCacheManager.getInstance().insert("qz_member_paper_question", null, values);
        }
    }

    /**
     * 记录用户在某试卷中某题的最近结果
     */
    public static void saveAnswer(String paperViewId, String userId, String questionId, int result) {
        // Delegates unchanged to updateQuestionResult.
        updateQuestionResult(paperViewId, userId, questionId, result);
    }

    public static void updateQuestionResult(String paperViewId, String userId, String questionId, int result) {
        ContentValues values = new ContentValues();
        values.put("paperViewId", paperViewId);
        values.put("userID", userId);
        values.put("questionId", questionId);
        values.put("result", result);
        values.put("updateTime", now());
        // Keyed by paperViewId, userID and questionId, so each user keeps one row per question per
        // paper, with result and updateTime overwritten on each call.
        int num = ExamCacheManager.getInstance().update("qz_member_done_question", values,
                "paperViewId = ? and userID = ? and questionId = ?", new String[]{paperViewId, userId, questionId});
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_member_done_question", null, values);
        }
    }

    /**
     * 服务器返回的做题记录缓存到本地，已同步（synstatus = 1）
     */
    public static void saveScoreInfo(ScoreInfo info, String userId, String subjectId) {
        ContentValues values = new ContentValues();
        values.put("paperscoreid", info.getPaperScoreID());
        values.put("synstatus", 1);
        values.put("siteCourseID", info.getSiteCourseID());
        values.put("paperViewID", info.getPaperViewID());
        values.put("userID", userId);
        values.put("spendTime", info.getSpendtime());
        values.put("totalScore", info.getTotalScore());
        values.put("paperScore", info.getPaperScore());
        // createTime comes from the server record, not from now().
        values.put("createTime", info.getCreateTime());
        values.put("centerName", info.getCenterName());
        values.put("paperName", info.getPaperName());
        values.put("paperId", info.getPaperID());
        values.put("helpPaperID", info.getHelpPaperID());
        // A usable paperScoreID is the match key. Otherwise helpPaperID is used, so a record with
        // paperScoreID "0" is matched on its helpPaperID.
        String key = isValid(info.getPaperScoreID()) ? info.getPaperScoreID() : info.getHelpPaperID();
        String where = isValid(info.getPaperScoreID()) ? "paperscoreid = ? and userID = ?" : "helpPaperID = ? and userID = ?";
        int num = ExamCacheManager.getInstance().update("qz_member_paper_score", values, where, new String[]{key, userId});
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_member_paper_score", null, values);
        }
    }

    public static boolean isCollected(String questionId, String userId) {
        Cursor cursor = ExamCacheManager.getInstance().rawQuery(
                "select _id from qz_member_fav_ques where questionID = ? and userID = ?",
                new String[]{questionId, userId});
        // Reports true when at least one matching row exists.
        boolean collected = cursor.moveToNext();
        cursor.close();
        return collected;
    }

    public static void saveFavorite(String siteCourseId, int chapterId, String paperViewId, String questionId, String userId) {
        ContentValues values = new ContentValues();
        values.put("siteCourseID", siteCourseId);
        values.put("chapterID", chapterId);
        values.put("paperViewId", paperViewId);
        values.put("questionID", questionId);
        values.put("userID", userId);
        values.put("createTime", now());
        // Keyed only by question and user, so saving again moves the favorite to the new course,
        // chapter and paper and refreshes createTime.
        int num = ExamCacheManager.getInstance().update("qz_member_fav_ques", values,
                "questionID = ? and userID = ?", new String[]{questionId, userId});
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_member_fav_ques", null, values);
        }
    }

    public static void deleteFavorite(String questionId, String userId) {
        // Bind arguments carry the ids, and every matching row is removed.
        ExamCacheManager.getInstance().execSQL("delete from qz_member_fav_ques where questionID = ? and userID = ?",
                new Object[]{questionId, userId});
    }

    /**
     * 记一道错题；同一用户同一题只保留一行，重做错时更新答案
     */
    public static void saveErrorQuestion(String siteCourseId, int chapterId, String paperViewId, String questionId,
                                         String userAnswer, String userId) {
        ContentValues values = new ContentValues();
        values.put("siteCourseID", siteCourseId);
        values.put("chapterID", chapterId);
        values.put("paperViewID", paperViewId);
        values.put("questionID", questionId);
        values.put("userAnswer", userAnswer);
        values.put("userID", userId);
        values.put("createTime", now());
        // The update also rewrites createTime, so a repeated wrong answer takes the current time
        // and the latest answer.
        int num = ExamCacheManager.getInstance().update("qz_member_question_error", values,
                "questionID = ? and userID = ?", new String[]{questionId, userId});
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_member_question_error", null, values);
        }
    }
}
