/*
 * Receives live-room login results from the DWLive SDK for the loading activity and passes each
 * one to the UI thread with runOnUiThread. A failure posts LoginErrorRunnable with the exception.
 * A success posts TemplateTypeRunnable with only the template info, which chooses the play screen;
 * the viewer, room and publish info are ignored.
 */
package com.obdera.talvivel.live.view.activity;

import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

class LiveLoginListener implements DWLiveLoginListener {
    final LiveLoadingActivity activity;

    LiveLoginListener(LiveLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(DWLiveException e) {
        activity.runOnUiThread(new LoginErrorRunnable(this, e));
    }

    @Override
    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
        activity.runOnUiThread(new TemplateTypeRunnable(this, templateInfo));
    }
}
