/*
 * Close-button handler for StartView that hides only its history row, not the whole view.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class StartViewCloseListener implements View.OnClickListener {

    final StartView startView;

    StartViewCloseListener(StartView sv) {
        super();
        startView = sv;
    }

    @Override
    public void onClick(View view) {
        startView.hideHistory();
    }
}
