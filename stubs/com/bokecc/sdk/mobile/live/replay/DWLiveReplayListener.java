package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * events of a replay.
 */
public interface DWLiveReplayListener {

    void onInitFinished();

    void onException(DWLiveException exception);

    void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs);

    void onPageChange(String docId, String docName, int pageNum, int docTotalPage);

    void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList);

    void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs);

    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);
}
