/*
 * Receives replay login results for the loading activity and hands each one to the UI thread with
 * runOnUiThread. Failures go to ReplayErrorRunnable, and a successful login passes its template
 * info to ReplayLoginRunnable.
 */
package com.obdera.talvivel.live.view.activity;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;

class ReplayLoginListener implements DWLiveReplayLoginListener {
    final LiveLoadingActivity activity;

    ReplayLoginListener(LiveLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(DWLiveException exception) {
        activity.runOnUiThread(new ReplayErrorRunnable(this, exception));
    }

    @Override
    public void onLogin(TemplateInfo templateInfo) {
        activity.runOnUiThread(new ReplayLoginRunnable(this, templateInfo));
    }
}
