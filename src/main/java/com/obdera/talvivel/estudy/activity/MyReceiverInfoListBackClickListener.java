/*
 * Posts the integer 0 on the default EventBus under the tag "jump_e_study_fragment", then finishes
 * the MyReceiverInfoListActivity.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

import org.simple.eventbus.EventBus;

/**
 * 标识：com.obdera.talvivel.estudy.activity.MyReceiverInfoListBackClickListener
 * <p>
 */
class MyReceiverInfoListBackClickListener implements View.OnClickListener {

    final MyReceiverInfoListActivity activity;

    MyReceiverInfoListBackClickListener(MyReceiverInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post( 0, "jump_e_study_fragment");
        activity.finish();
    }
}
