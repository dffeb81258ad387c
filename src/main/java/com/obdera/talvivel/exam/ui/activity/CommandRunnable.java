/*
 * Runs the load step chosen by the activity's cmd value, either by calling activity loaders or by
 * starting a PointQuestionRequester whose replies go to activity.handler. The value 0 or 1 loads a
 * paper, 5 through 8 load questions, 10 requests point or record questions, and any other value
 * does nothing.
 */
package com.obdera.talvivel.exam.ui.activity;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;
import exam.question.remote.PointQuestionRequester;

/**
 * 负责处理发起请求数据
 */
class CommandRunnable implements Runnable {

    final ExamDoQuestionActivity activity;

    CommandRunnable(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (activity.cmd) {
            case 0:
                // Record history is read before the record cache is cleared, and the paper data
                // loads after both.
                activity.loadRecordHistory();
                ExamRecordUtils.clearRecordCache(activity, activity.paper, activity.center, activity.subject);
                activity.loadPaperData();

                break;
            case 1:
                activity.initPaperState();

                break;
            case 5:
            case 6:
            case 7:
            case 8:
                // The error-store record is updated only while isDataLoaded is false, but
                // questions load on every run.
                if (!activity.isDataLoaded) {
                    activity.updateErrorStoreRecord();
                }
                activity.loadQuestions();
                break;
            case 10:
                // A non-empty helpPaperId takes priority and fetches by that id; otherwise
                // pageSize and course shape the point request.
                if (!StringUtils.isEmpty(activity.helpPaperId)) {
                    // 有记录试卷 id 时按 id 取题
                    new PointQuestionRequester<>(
                            BaseApplication.mContext, activity.handler).requestRecordQuestions(
                            activity.helpPaperId);
                } else {
                    new PointQuestionRequester<>(BaseApplication.mContext, activity.handler)
                            .requestPointQuestions(activity.pointEntity, activity.pageSize, activity.course);
                }
                break;
            default:
                break;

        }
    }
}
