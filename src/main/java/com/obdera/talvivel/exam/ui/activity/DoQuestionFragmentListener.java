/*
 * Callback object the question fragments use to read and change the exam activity's shared state.
 * Answers come in through saveAnswer, which keeps userAnswers and doneQuestionIds in step. Time
 * per question comes through startTracking and stopTracking, which need to be called in that order
 * to measure one visit against the bar clock. Question lookups choose a source by the activity's
 * cmd: stored error or favorite records, the in-memory questionMap, or QuestionCache.
 */
package com.obdera.talvivel.exam.ui.activity;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.obdera.talvivel.exam.ui.fragment.ExamQuestionFragment;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;

import java.util.HashMap;

import exam.datasync.QuestionCache;
import exam.status.StatusChecks;
import exam.record.dao.QuestionRecordDao;

class DoQuestionFragmentListener implements ExamQuestionFragment.DataProvider {
    final ExamDoQuestionActivity activity;

    DoQuestionFragmentListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void saveAnswer(UserAnswer userAnswer, boolean auto2Next) {
        // An incomplete answer counts as no answer: it is removed from both the answer map and the
        // done list, so clearing a choice also clears the question's done state.
        if (!ExamRecordUtils.isAnswerComplete(userAnswer)) {
            activity.userAnswers.remove(userAnswer.getQuestionId());
            activity.doneQuestionIds.remove(userAnswer.getQuestionId());
        } else {
            activity.userAnswers.put(userAnswer.getQuestionId(), userAnswer);
            // The contains check keeps doneQuestionIds free of duplicates when the same question
            // is answered again.
            if (!activity.doneQuestionIds.contains(userAnswer.getQuestionId()))
                activity.doneQuestionIds.add(userAnswer.getQuestionId());
        }

        // When auto2Next is set, the screen moves on to the next question after saving.
        if (auto2Next)
            activity.goToNextQuestion();

    }

    @Override
    public void stopTracking(String questionId) {
        // questionStartTimes holds the clock reading taken when the question was shown. A missing entry
        // counts as 0.
        boolean notTracked = activity.questionStartTimes.get(questionId) == null;
        int startTime = 0;
        if (!notTracked)
            startTime = ((Integer) activity.questionStartTimes.get(questionId)).intValue();

        // The start entry is removed, so a later stop with no new startTracking measures from 0,
        // giving the full clock reading.
        activity.questionStartTimes.remove(questionId);
        // Math.abs keeps elapsed positive even if the clock reads less than the stored start, e.g.
        // a start of 50 and a clock of 40 give 10.
        int elapsed = (int) Math.abs(activity.doQuestionBar.getClockNowTime() - startTime);


        // A visit that starts and stops at the same clock reading still counts as 1, so every stop
        // adds some time.
        if (elapsed == 0)
            elapsed = 1;


        // Time adds up across visits in answerIndexMap: a stored 30 plus an elapsed 12 saves 42,
        // and with no stored entry the total is just the elapsed time.
        int totalTime = elapsed
                + ((activity.answerIndexMap
                .get(questionId) != null) ? ((Integer) activity.answerIndexMap
                .get(questionId)).intValue() : 0);
        if (totalTime > 0) {
            activity.answerIndexMap.put(questionId, totalTime);
            // Only for cmd 10, and only when the question already has an answer, is the running
            // total also written onto that answer as a string.
            if (activity.cmd == 10 && activity.userAnswers.get(questionId) != null)
                ((UserAnswer) activity.userAnswers.get(questionId))
                        .setQuesTime("" + totalTime);
        }

    }

    @Override
    public UserAnswer getUserAnswer(String questionId) {
        // Returns null both when the answer map is null and when the id has no answer.
        return ((activity.userAnswers != null) ? (UserAnswer) activity.userAnswers
                .get(questionId)
                : null);
    }

    @Override
    public void startTracking(String questionId) {
        activity.questionStartTimes.put(questionId, (int) activity.doQuestionBar.getClockNowTime());

    }

    @Override
    public Question getQuestion(String questionId) {
        // The source depends on cmd: values accepted by isCodeFiveOrSix read the current user's
        // error record, values accepted by isCodeSevenOrEight read favorite records, 9 and 10 read
        // questionMap, and any other cmd reads QuestionCache.
        if (StatusChecks.isCodeFiveOrSix(activity.cmd))
            return QuestionRecordDao.getErrorQuestion(questionId, PageExtra.getUid());
        if (StatusChecks.isCodeSevenOrEight(activity.cmd)) {
            // In batch-delete mode a question held in errorQuestionMap is returned ahead of the
            // stored favorite record; if the id is not there, or the mode is off, the favorite
            // record is read.
            if (activity.isBatchDeleteMode() && activity.errorQuestionMap != null)
                if (activity.errorQuestionMap.containsKey(questionId))
                    return (Question) activity.errorQuestionMap.get(questionId);
                else
                    return QuestionRecordDao
                            .getFavQuestion(questionId, PageExtra.getUid());
            else
                return QuestionRecordDao.getFavQuestion(questionId, PageExtra.getUid());
        } else {
            if (activity.cmd == 9 || activity.cmd == 10) {
                // questionMap is filled by the message handler once the question list arrives, so
                // a lookup made before then gives null.
                if (activity.questionMap == null)
                    return null;
                else
                    return (Question) activity.questionMap.get(questionId);
            } else {
                return QuestionCache.getQuestion(questionId);
            }
        }
    }

    @Override
    public HashMap<String, Integer> getCardIndexMap() {
        return activity.partIndexMap;
    }

    @Override
    public QuestionArray getQuestionArray(String questionId) {
        // Gives null until questionArrayMap has been built; after that ExamRecordUtils looks up
        // the QuestionArray for the id.
        return (activity.questionArrayMap == null) ? null : ExamRecordUtils.getQuestionArray(activity.questionArrayMap, questionId);
    }

    @Override
    public void clearAnswers() {
        // Asks the adapter to refresh around the current page index; nothing happens while
        // pageAdapter is still null.
        if (activity.pageAdapter != null)
            activity.pageAdapter.refreshNeighbors(activity.getCurrentIndex());
    }
}
