/*
 * Click listener that calls loadData on the NewExamErrorSaveBookTopicActivity it holds, so each
 * click loads that screen's data again.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

    class SaveTopicClickListener implements View.OnClickListener {

        final NewExamErrorSaveBookTopicActivity activity;

        SaveTopicClickListener(NewExamErrorSaveBookTopicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.loadData();
        }
    }
