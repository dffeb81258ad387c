/*
 * Handles a tap on an entry in the count list by starting NewExamDoQuestionActivity with that
 * entry's values and the filters copied from the listing activity.
 */
package com.obdera.talvivel.newexam.activity;

import android.content.Intent;

import app.exam.adapter2.PageCountAdapter;

    class OnRangeSelectedListener implements PageCountAdapter.OnPageClickListener {

        final NewExamErrorAndFavCountActivity activity;

        OnRangeSelectedListener(NewExamErrorAndFavCountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageClick(int from, int count) {
            Intent intent = new Intent(activity.context, NewExamDoQuestionActivity.class);
            intent.putExtra("courseID", activity.courseId);
            intent.putExtra("dayType", activity.dayType);
            intent.putExtra("pointIDs", activity.pointIds);
            // The adapter's from and count values go out under the startNum and endNum keys as
            // given.
            intent.putExtra("startNum", from);
            intent.putExtra("endNum", count);
            // The doQuestion flag is passed through, so the question screen gets the same flag the
            // list screen received.
            intent.putExtra("doQuestion", activity.doQuestion);
            activity.startActivity(intent);
        }
    }
