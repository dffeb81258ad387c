/*
 * Parses raw exam content on whichever thread runs it, stores the bean on the activity, then posts
 * ApplyDataRunnable to the UI thread to show the result.
 */
package com.obdera.talvivel.newexam.activity;

import app.newexam.parse.NewExamJsonParser;

    class ParseExamDataRunnable implements Runnable {

        final NewExamDoQuestionActivity activity;
        final String content;

        ParseExamDataRunnable(NewExamDoQuestionActivity activity, String content) {
            this.activity = activity;
            this.content = content;
        }

        @Override
        public void run() {
            // Exam source 10 uses the by-code parser; every other source uses parseExamBySuccess.
            if (activity.examFrom == 10) {
                activity.newExamCommonBean = NewExamJsonParser.parseExamByCode(content);
            } else {
                activity.newExamCommonBean = NewExamJsonParser.parseExamBySuccess(content);
            }
            activity.runOnUiThread(new ApplyDataRunnable(this));
        }
    }
