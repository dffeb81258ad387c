/*
 * Copies exam content (papers, paper parts, paper questions, question options and questions) into
 * tables of the local cache database. Every save method uses the same upsert pattern: it fills a
 * ContentValues with the object's fields, runs an update whose where clause names the row's key
 * columns, and inserts the same values only when the update changed no rows. savePaperList turns
 * parsed list entries into Paper objects and sends each through savePaper. deletePaperQuestions
 * removes paper-question rows by paper and center ID.
 */
package exam.datasync;

import android.content.ContentValues;

import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.entity.Paper;
import com.obdera.talvivel.exam.entity.PaperPart;
import com.obdera.talvivel.exam.entity.PaperQuestion;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.QuestionOption;
import com.obdera.talvivel.exam.entity.gson.PointOrPaperBean;

import java.util.List;

import exam.cache.ExamCacheManager;

/**
 * 试卷数据库访问类
 */
public class PaperDbSaver {

    /**
     * 保存或更新试卷信息到数据库
     * 
     * @param paper
     * @param chapterID
     */
    public static void savePaper(Paper paper, String chapterID) {
        // Rows of qz_paper are keyed on paperViewID alone, so two papers with the same paperViewID
        // write to one row.
        String whereCause = "paperViewID=?";
        String[] args = new String[] { paper.getPaperViewID() };
        ContentValues values = new ContentValues();
        values.put("paperid", paper.getPaperID());
        values.put("chapterID", paper.getChapterID());
        values.put("sequence", paper.getSequence());
        values.put("status", paper.getStatus());
        values.put("paperName", paper.getPaperName());
        values.put("paperYear", paper.getPaperYear());
        values.put("totalScore", paper.getTotalScore());
        values.put("createTime", paper.getCreateTime());
        // The centerID column takes the chapterID argument, not a field of the paper;
        // savePaperList passes the entry's chapterID here.
        values.put("centerID", chapterID);
        values.put("paperViewID", paper.getPaperViewID());
        values.put("paperViewName", paper.getPaperViewName());
        values.put("paperOpenStatus", paper.getPaperOpenStatus());
        values.put("sequence", paper.getSequence());
        values.put("quesNum", paper.getQuesNum());
        values.put("contesttimes", paper.getContestTimes());
        values.put("ruidou", paper.getRuidou());
        values.put("isFree", paper.getIsFree());
        // A result of zero means no row had this paperViewID, so the values, which already carry
        // paperViewID, are inserted as a new row.
        int num = ExamCacheManager.getInstance().update("qz_paper", values, whereCause, args);
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_paper", null, values);
        }
    }

    /**
     * 保存或更新试卷Part信息到数据库
     * 
     * @param paperPart
     */
    public static void savePaperPart(PaperPart paperPart) {
        // A null part is skipped without touching the database.
        if (paperPart == null) {
            return;
        }
        String whereCause = "partID= ?";
        String[] args = new String[] { paperPart.getPartId() };
        ContentValues values = new ContentValues();
        values.put("partID", paperPart.getPartId());
        values.put("paperID", paperPart.getPaperId());
        values.put("partName", paperPart.getPartName());
        values.put("sequence", paperPart.getSequence());
        values.put("createTime", paperPart.getCreateTime());

        int num = ExamCacheManager.getInstance().update("qz_paper_part", values, whereCause, args);
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_paper_part", null, values);
        }
    }

    /**
     * 保存或更新试卷问题数据库
     * 
     * @param paperQuestion
     */
    public static void savePaperQuestion(PaperQuestion paperQuestion) {
        // A paper-question row is identified by question, paper and center together, so the same
        // question saved under another paper or center gets its own row.
        String whereCause = "questionID= ? and paperID = ? and centerid = ?";
        String centerID = paperQuestion.getCenterID();
        String[] args = new String[] { paperQuestion.getQuestionID(), paperQuestion.getPaperID(),
                centerID };
        ContentValues values = new ContentValues();
        values.put("questionID", paperQuestion.getQuestionID());
        values.put("paperID", paperQuestion.getPaperID());
        values.put("partID", paperQuestion.getPartID());
        values.put("sequence", paperQuestion.getSequence());
        values.put("score", paperQuestion.getScore());
        values.put("createTime", paperQuestion.getCreateTime());
        values.put("parentID", paperQuestion.getParentID());
        values.put("centerid", paperQuestion.getCenterID());
        int num = ExamCacheManager.getInstance().update("qz_paper_question", values, whereCause, args);
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_paper_question", null, values);
        }
    }

    /**
     * 根据 PaperID 删除数据库对应的 PaperQuestion
     * 
     * @param paperID
     */
    public static void deletePaperQuestions(String paperID, String centerid) {
        // The whole DELETE statement goes to execSQL with paperID and centerid bound in order, so
        // only rows matching both are removed, the same paper and center columns that
        // savePaperQuestion keys on.
        String whereCause = "delete from qz_paper_question where paperid = ? and centerid = ?";
        String[] args = new String[] { paperID, centerid };
        ExamCacheManager.getInstance().execSQL(whereCause, (Object[])args);

    }

    /**
     * 保存或更新选择题选项到数据库
     * 
     * @param queOption
     */
    public static void saveQuestionOption(QuestionOption queOption) {
        // Options are keyed on question ID plus option value in qz_question_option, the same table
        // and key saveOption uses, so both methods write the same rows.
        String whereCause = "questionID= ? and quesValue = ?";
        String[] args = new String[] { queOption.getQuestionId(), queOption.getQuesValue() };
        ContentValues values = new ContentValues();
        values.put("questionID", queOption.getQuestionId());
        values.put("quesOption", queOption.getQuesOption());
        values.put("quesValue", queOption.getQuesValue());
        values.put("sequence", queOption.getSequence());
        values.put("updateTime", queOption.getUpdateTime());

        int num = ExamCacheManager.getInstance().update("qz_question_option", values, whereCause, args);
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_question_option", null, values);
        }
    }

    /**
     * 保存或更新选择题选项到数据库
     * 
     * @param option
     */
    public static void saveOption(Option option) {
        String whereCause = "questionID= ? and quesValue = ?";
        // The ID is concatenated into text for the where argument, while the values below store it
        // in questionID as returned by getId.
        String[] args = new String[] { option.getId() + "", option.getValue() };
        ContentValues values = new ContentValues();
        values.put("questionID", option.getId());
        values.put("quesOption", option.getOption());
        values.put("quesValue", option.getValue());
        // Unlike saveQuestionOption, no updateTime is put here, so an update leaves that column as
        // it was and an insert leaves it to the table default.
        values.put("sequence", option.getSequence());

        int num = ExamCacheManager.getInstance().update("qz_question_option", values, whereCause, args);
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_question_option", null, values);
        }
    }

    /**
     * 保存或更新问题到数据库
     * 
     * @param question
     */
    public static void saveQuestion(Question question) {
        // Questions are keyed on their own ID in the _id column, turned into text for the where
        // argument.
        String whereCause = "_id= ?";
        String[] args = new String[] { question.getId() + "" };
        ContentValues values = new ContentValues();
        values.put("_id", question.getId());
        values.put("status", question.getStatus());
        values.put("parentID", question.getParentID());
        values.put("quesTypeID", question.getQuesTypeID());
        values.put("quesViewType", question.getQuesViewType());// 试题类型
        values.put("content", question.getContent());
        values.put("answer", question.getAnswer());
        values.put("analysis", question.getAnalysis());
        values.put("score", question.getScore());
        values.put("createTime", question.getCreateTime());
        values.put("splitScore", question.getSplitScore());// 小分
        int num = ExamCacheManager.getInstance().update("qz_question", values, whereCause, args);
        if (num <= 0) {
            ExamCacheManager.getInstance().insert("qz_question", null, values);
        }
    }

    /**
     * 从精听精炼习题或者知识点检测习题 PaperListEntity 到 Paper
     * 
     * @param paperData
     */
    public static void savePaperList(List<PointOrPaperBean.DataEntity.PaperListEntity> paperData) {
        // Each entry becomes a new Paper with only view name, view ID, paper ID, site course ID
        // (taken from chapterListID), center ID and ruidou set; an empty list writes nothing.
        for (PointOrPaperBean.DataEntity.PaperListEntity paper : paperData) {
            Paper p = new Paper();
            p.setPaperViewName(paper.getPaperViewName());
            // paperViewID is made text because savePaper uses it as the where argument for
            // qz_paper.
            p.setPaperViewID(paper.getPaperViewID() + "");
            p.setPaperID(paper.getPaperID());
            p.setSiteCourseID(paper.getChapterListID());
            p.setCenterID(paper.getChapterID());
            // 用 ruidou 字段
            p.setRuidou(paper.getRuidou());
            // The entry's chapterID is passed as savePaper's second argument, which is what lands
            // in the centerID column.
            PaperDbSaver.savePaper(p, paper.getChapterID());
        }
    }

}
