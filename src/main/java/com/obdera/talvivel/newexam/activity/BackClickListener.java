/*
 * Click listener for the range screen's title bar back button; a click finishes the activity it
 * was built with.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

    class BackClickListener implements View.OnClickListener {

        final NewExamErrorAndFavCountActivity activity;

        BackClickListener(NewExamErrorAndFavCountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
