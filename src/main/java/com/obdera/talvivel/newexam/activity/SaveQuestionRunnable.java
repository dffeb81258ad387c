/*
 * Saves the current exam. It first copies the timer's spent time into the activity's shared
 * NewExamCommonBean, then serializes that bean with ExamJsonBuilder and sends it. The reply goes
 * to a SaveQuestionObserver.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.gatewayapi.ExamClient;

import app.exam.util.ExamJsonBuilder;

class SaveQuestionRunnable implements Runnable {
    final NewExamDoQuestionActivity activity;

    SaveQuestionRunnable(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The spent time must be set before the JSON is built, or the request carries the previous
        // value.
        activity.newExamCommonBean.setSpendTime(activity.doQuestionBar.getSpendTime());
        ExamClient.getInstance().saveQuestion(new SaveQuestionObserver(this), ExamJsonBuilder.buildExamJsonString(activity.newExamCommonBean));
    }
}
