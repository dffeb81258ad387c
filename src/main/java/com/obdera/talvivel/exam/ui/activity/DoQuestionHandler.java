/*
 * Message handler that turns load results into the exam activity's state and then its pager.
 * message.what picks the step: 1 starts question-data initialization; 0, 2, 3, 4 and 12 restore
 * saved answers; 13 either reports a failure and closes or marks data loaded and reloads; 10, 14
 * and 15 unpack a question list into lookup maps and a score total; 11 removes one cache entry and
 * reloads; 5 to 8 may switch page mode. Every path that shows questions ends in setupPager with
 * activity.questionIds, so the fields it reads are set first.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.CacheUtils;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.utils.ExamApiUrls;
import com.obdera.talvivel.exam.utils.QuestionListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import exam.datasync.QuestionCache;

class DoQuestionHandler extends Handler {
    final ExamDoQuestionActivity activity;

    DoQuestionHandler(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Codes not listed here are ignored.
            default:
                break;
            case 1: // '\001'
                activity.initQuestionData();
                return;

            case 3: // '\003'
            case 4: // '\004'
            case 0: // '\0'
            case 2: // '\002'
            case 12: // '\f'
                // With a recordHistory the answer map is replaced by the saved one and
                // collectDoneQuestionIds runs after it is in place; without one, the current
                // answers are kept.
                if (activity.recordHistory != null) {
                    activity.userAnswers = activity.recordHistory.getUserAnswerHashMap();
                    activity.collectDoneQuestionIds();
                }

                activity.setupPager(activity.questionIds);
                return;

            case 13: // '\r'
                // arg1 101 is the failure path: the message text, or a fixed fallback when obj is
                // null, is shown as a toast and the screen closes. Any other arg1 marks the data
                // as loaded and starts the background load.
                if (message.arg1 == 101) {
                    Context context = activity.context;
                    Object obj = message.obj;
                    Toast.makeText(context,
                            obj == null ? "\u83b7\u53d6\u9898\u76ee\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                                    : obj.toString(), Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                } else {
                    activity.isDataLoaded = true;
                    activity.loadDataInBackground();
                    return;
                }

            case 14: // '\016'
            case 15: // '\017'
                // The result needs to be a non-empty map holding a non-empty "questions" list;
                // otherwise a toast is shown and the activity finishes, so none of the steps below
                // run on empty data.
                HashMap hashmap = (HashMap) message.obj;
                if (hashmap == null || hashmap.size() == 0) {
                    Toast.makeText(BaseApplication.mContext, "\u6682\u65E0\u9898\u76EE\u4FE1\u606F", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                activity.questionList = (ArrayList) hashmap.get("questions");
                if (activity.questionList == null || activity.questionList.size() == 0) {
                    Toast.makeText(BaseApplication.mContext, "\u6682\u65E0\u9898\u76EE\u4FE1\u606F", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                // The array map is built from the list as received, before flattening reassigns
                // questionList; swapping these two lines would build it from the flattened list
                // instead.
                activity.questionArrayMap = QuestionListUtils.buildQuestionArrayMap(activity.questionList);
                activity.questionList = QuestionListUtils.flattenQuestions(activity.questionList);
                for (Iterator iterator = activity.questionList.iterator(); iterator
                        .hasNext(); ) {
                    Question question = (Question) iterator.next();
                    // Adds each flattened question's score to totalScore on top of its current
                    // value, e.g. scores 2, 3 and 5 raise it by 10.
                    activity.totalScore = activity.totalScore + question.getScore();
                }

                // questionMap is what getQuestion reads for cmd 9 and 10, and partIndexMap is what
                // the fragments get back from getCardIndexMap.
                activity.questionMap = QuestionListUtils.indexById(activity.questionList);
                activity.partIndexMap = QuestionCache.buildPartIndexMap(activity.questionList);
                // questionIds is replaced only for a non-empty list; otherwise setupPager receives
                // the ids already held.
                if (activity.questionList != null
                        && activity.questionList.size() > 0) {
                    activity.questionIds = QuestionListUtils.collectIds(activity.questionList);
                }
                activity.setupPager(activity.questionIds);
                return;

            case 10: // '\n'
                // Case 10 takes the list straight from obj and calls prefillAnswers before the
                // empty check, so prefillAnswers has to handle a null or empty list.
                activity.questionList = (ArrayList) message.obj;
                activity.prefillAnswers();
                if (activity.questionList == null || activity.questionList.size() == 0) {
                    Toast.makeText(BaseApplication.mContext, "\u65E0\u76F8\u5173\u9898\u76EE\u4FE1\u606F", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                activity.questionArrayMap = QuestionListUtils.buildQuestionArrayMap(activity.questionList);
                activity.questionList = QuestionListUtils.flattenQuestions(activity.questionList);
                for (Iterator iterator = activity.questionList.iterator(); iterator
                        .hasNext(); ) {
                    Question question = (Question) iterator.next();
                    activity.totalScore = activity.totalScore + question.getScore();
                }

                activity.questionMap = QuestionListUtils.indexById(activity.questionList);
                activity.partIndexMap = QuestionCache.buildPartIndexMap(activity.questionList);
                if (activity.questionList != null
                        && activity.questionList.size() > 0) {
                    activity.questionIds = QuestionListUtils.collectIds(activity.questionList);
                }
                activity.setupPager(activity.questionIds);
                return;

            case 11: // '\013'
                // The cache key is the paper question URL followed by the paper view id and the
                // center id; removing it makes the reload below go past that cache entry.
                CacheUtils.remove(ExamApiUrls.getPaperQuestionUrl()
                        + activity.paper.getPaperViewID()
                        + activity.center.getCenterID());
                activity.loadDataInBackground();
                return;

            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
                // In error-store mode the page mode becomes 257 before the pager is built; in
                // every other mode the current page mode is kept.
                if (activity.isErrorStoreMode()) {
                    activity.setPageMode(257);
                }
                activity.setupPager(activity.questionIds);
                break;
        }
    }
}
