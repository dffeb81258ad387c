/*
 * Reads a JSON answer listing a paper's questions and writes three kinds of rows through
 * PaperDbSaver: the paper-question link, the question and its options. The writes happen inside an
 * ExamCacheManager transaction that is begun after the answer is checked and is ended in a finally
 * block. It is marked successful only after the last entry has been written. Any exception,
 * whether from parsing or from saving, is printed and turns into false.
 */
package exam.request.parser;

import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.entity.PaperQuestion;
import com.obdera.talvivel.exam.entity.Question;

import org.json.JSONArray;
import org.json.JSONObject;

import exam.cache.ExamCacheManager;
import exam.datasync.PaperDbSaver;

/**
 * 保存整张试卷的题目（EXAM_GET_PAPER_QUESTION_ALL_INFOS）：试卷题目关系、题目及选项写入本地库。
 */
public class PaperQuestionSaver {

    /**
     * Code "1" with a non-empty data.paperQuestionList replaces the paper's question rows of this
     * center and saves every question with its options, in one transaction. Returns whether
     * anything was saved.
     */
    public static boolean savePaperQuestions(String response, String centerID) {
        try {
            JSONObject json = new JSONObject(response);
            // optString gives "" when "code" is missing, so an answer without a code is rejected
            // here.
            if (!"1".equals(json.optString("code"))) {
                return false;
            }
            JSONObject data = json.optJSONObject("data");
            // A missing "data", or one that is not an object, becomes null and is rejected
            // together with a missing or empty list.
            JSONArray list = data == null ? null : data.optJSONArray("paperQuestionList");
            if (list == null || list.length() == 0) {
                return false;
            }
            // The transaction starts only after the checks above, so a rejected answer never opens
            // one.
            ExamCacheManager.getInstance().beginTransaction();
            try {
                // Holds the paper whose rows were last cleared. A paper is cleared whenever its id
                // differs from the previous entry's, so papers A, A, B cause two deletes: A, then
                // B.
                String deletedPaper = null;
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.getJSONObject(i);
                    String paperID = object.optString("paperID");
                    // On the first entry deletedPaper is null, and equals(null) is false, so the
                    // first paper is always cleared.
                    if (!paperID.equals(deletedPaper)) {
                        PaperDbSaver.deletePaperQuestions(paperID, centerID);
                        deletedPaper = paperID;
                    }
                    PaperQuestion paperQuestion = new PaperQuestion();
                    paperQuestion.setQuestionID(object.optString("questionID"));
                    paperQuestion.setPaperID(paperID);
                    paperQuestion.setPartID(object.optString("partID"));
                    paperQuestion.setParentID(object.optString("parentID"));
                    paperQuestion.setSequence(object.optString("sequence"));
                    paperQuestion.setScore(object.optString("score"));
                    paperQuestion.setCreateTime(object.optString("createTime"));
                    paperQuestion.setCenterID(centerID);
                    PaperDbSaver.savePaperQuestion(paperQuestion);

                    Question question = new Question();
                    question.setId(object.optString("questionID"));
                    question.setParentID(object.optString("parentID"));
                    question.setStatus(object.optString("status"));
                    // optInt gives 0 when quesTypeID is missing or not numeric.
                    question.setQuesTypeID(object.optInt("quesTypeID"));
                    question.setQuesViewType(object.optString("quesViewType"));
                    question.setContent(object.optString("content"));
                    question.setAnswer(object.optString("answer"));
                    question.setAnalysis(object.optString("analysis"));
                    // The same "score" field is kept as text on the paper-question row and as a
                    // float here, with 0 when it is missing or not numeric.
                    question.setScore((float) object.optDouble("score", 0));
                    question.setSplitScore((float) object.optDouble("splitScore", 0));
                    question.setCreateTime(object.optString("createTime"));
                    PaperDbSaver.saveQuestion(question);

                    // optionList is optional; without it the question is saved with no options.
                    JSONArray options = object.optJSONArray("optionList");
                    if (options != null) {
                        for (int j = 0; j < options.length(); j++) {
                            // getJSONObject throws if an option is not an object. The exception
                            // skips setTransactionSuccessful and the method returns false.
                            JSONObject opt = options.getJSONObject(j);
                            Option option = new Option();
                            option.setId(opt.optInt("questionID"));
                            option.setValue(opt.optString("quesValue"));
                            option.setOption(opt.optString("quesOption"));
                            option.setSequence(opt.optInt("sequence"));
                            PaperDbSaver.saveOption(option);
                        }
                    }
                }
                // Reached only when every entry was written without an exception.
                ExamCacheManager.getInstance().setTransactionSuccessful();
            } finally {
                // Runs on success and on failure alike, so the transaction is always ended before
                // the catch below sees the error.
                ExamCacheManager.getInstance().endTransaction();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
