/*
 * Writes exam results into the local cache database through ExamCacheManager. One method runs a
 * raw update on QZ_MEMBER_PAPER_SCORE, and the other upserts an exam_record row by trying an
 * update keyed on paper score ID and user ID, then inserting only when no row matched.
 */
package exam.datasync;

import android.content.ContentValues;

import com.obdera.talvivel.exam.entity.ExamRecordEntity;

import exam.cache.ExamCacheManager;

public class ExamRecordDbSaver {

    /**
     * 按同步状态更新成绩与用时
     */
    public static void updateScoreTime(String uuid, int useTime, String paperscoreID) {
        String countSCORE = "update QZ_MEMBER_PAPER_SCORE set totalScore = ?, spendTime = ? where synstatus = ?";
        // The three arguments bind to the placeholders in order: the first goes to totalScore, the
        // second to spendTime, and the third is compared with synstatus, so a null third argument
        // matches no row.
        Object[] initArgs = new Object[] { uuid, useTime, paperscoreID };
        ExamCacheManager.getInstance().execSQL(countSCORE, initArgs);
    }

    /**
     * 保存或更新做题记录
     */

    public static void saveExamRecord(ExamRecordEntity examRecordEntity) {
        String serviceWhereCause = "paperScoreID = ? and userID = ?";
        String[] serviceArgs = new String[] { examRecordEntity.getPaperScoreID(), examRecordEntity.getUserID() };
        ContentValues serviceValues = new ContentValues();
        serviceValues.put("quesAnswerNum", examRecordEntity.getQuesAnswerNum());
        serviceValues.put("quesRightNum", examRecordEntity.getQuesRightNum());
        serviceValues.put("quesTotalNum", examRecordEntity.getQuesTotalNum());
        serviceValues.put("totalScore", examRecordEntity.getTotalScore());
        serviceValues.put("totalTime", examRecordEntity.getTotalTime());
        serviceValues.put("userID", examRecordEntity.getUserID());
        serviceValues.put("paperScoreID", examRecordEntity.getPaperScoreID());
        serviceValues.put("helpPaperID", examRecordEntity.getHelpPaperID());
        serviceValues.put("quesErrorNum", examRecordEntity.getQuesErrorNum());
        // Zero rows changed means no record exists yet for this paper score and user, so the same
        // values, which already hold both key columns, are inserted.
        int row = ExamCacheManager.getInstance().update("exam_record", serviceValues, serviceWhereCause, serviceArgs);
        if (row <= 0) {
            ExamCacheManager.getInstance().insert("exam_record", null, serviceValues);
        }
    }

}
