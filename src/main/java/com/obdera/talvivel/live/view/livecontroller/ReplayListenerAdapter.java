/*
 * Implements the replay SDK listener for LiveReplayController with an empty body for every
 * callback. Init, errors, Q&A, page changes, page lists, broadcasts and chat from a replay are all
 * received and ignored. The controller reference is stored but never read.
 */
package com.obdera.talvivel.live.view.livecontroller;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

class ReplayListenerAdapter implements DWLiveReplayListener {
    final LiveReplayController controller;

    ReplayListenerAdapter(LiveReplayController controller) {
        this.controller = controller;
    }

    @Override
    public void onInitFinished() {

    }

    /**
     * Exceptions reported here are dropped, so replay failures do not reach the controller through
     * this listener.
     */
    @Override
    public void onException(DWLiveException exception) {

    }

    @Override
    public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {

    }

    @Override
    public void onPageChange(String pageTime, String pageNum, int docWidth, int docHeight) {

    }

    @Override
    public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList) {

    }

    @Override
    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> replayBroadCastMsgs) {

    }

    @Override
    public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {

    }
}
