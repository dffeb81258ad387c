/*
 * Closes the MyReceiverInfoListActivity passed to the constructor on each click of the attached
 * view, through its finish() method.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.MyReceiverInfoListFinishClickListener
 * <p>
 */
class MyReceiverInfoListFinishClickListener implements View.OnClickListener {

    final MyReceiverInfoListActivity activity;

    MyReceiverInfoListFinishClickListener(MyReceiverInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
