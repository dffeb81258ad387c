/*
 * Background save of an unfinished paper before the screen closes. It records the paper as
 * unsubmitted with the current date, stores the common bean with the elapsed time and current
 * page, and saves each question bean. It then posts FinishRunnable to close the screen.
 * LoadLocalDataRunnable reads these records back later.
 */
package com.obdera.talvivel.newexam.activity;

import app.exam.util.TimeFormatter;
import app.newexam.parse.NewExamDao;

import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;

import java.util.Date;
import java.util.Iterator;

    class SaveExamRunnable implements Runnable {

        final NewExamDoQuestionActivity activity;

        SaveExamRunnable(NewExamDoQuestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            NewExamDao.saveUnSubmitPaper(activity.paperViewId, activity.paperViewName, TimeFormatter.formatDate(new Date()), activity.paperType);
            // The unsubmitted record is written even when no bean exists; the bean and its
            // questions are saved only when present.
            if (activity.newExamCommonBean != null) {
                activity.newExamCommonBean.setSpendTime(activity.doQuestionBar.getSpendTime());
                activity.newExamCommonBean.setCurrentPosition(activity.currentIndex);
                NewExamDao.saveCommon(activity.newExamCommonBean);
            }
            if (activity.newExamCommonBean != null && activity.newExamCommonBean.getNewExamQuesShowBeanList() != null) {
                // Raw iterator, so each element is cast to NewExamQuesShowBean before it is saved.
                for (Iterator iterator = activity.newExamCommonBean.getNewExamQuesShowBeanList().iterator(); iterator.hasNext(); ) {
                    NewExamQuesShowBean newExamQuesShowBean = (NewExamQuesShowBean) iterator.next();
                    NewExamDao.saveQuesShow(newExamQuesShowBean);
                }

            }
            // Posted whenever no save call throws, so the loading dialog is hidden and the screen
            // closed even without a bean.
            activity.runOnUiThread(new FinishRunnable(this));
        }
    }
