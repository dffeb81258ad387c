/*
 * Of these callbacks, DWLive here calls onInitFinished, onLiveStatus, onHistoryChatMessage,
 * onPublicChatMessage and onException, each posted to the main looper, so the app's handlers for
 * them run on the UI thread.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * events of a live room. The stand-in room sends the status, play sources, chat and stream-end
 * events; the others are never sent here.
 */
public interface DWLiveListener {

    void onKickOut(int reason);

    void onLiveStatus(DWLive.PlayStatus status);

    void onLivePlayedTime(int time);

    void onLivePlayedTimeException(Exception exception);

    void onException(DWLiveException exception);

    void onStreamEnd(boolean isReplay);

    void onSwitchSource(String str);

    void isPlayedBack(boolean isBack);

    void onPublicChatMessage(ChatMessage msg);

    void onPrivateChat(PrivateChatInfo info);

    void onCustomMessage(String info);

    void onPrivateChatSelf(PrivateChatInfo info);

    void onPrivateQuestionChatMessage(ChatMessage message);

    void onPrivateAnswerChatMessage(ChatMessage message);

    void onSilenceUserChatMessage(ChatMessage message);

    void onHistoryChatMessage(ArrayList<ChatMessage> msgList);

    void onUserCountMessage(int count);

    void onInitFinished(int num, List<QualityInfo> list);

    void onPageChange(String pageTime, String pageNum, int docWidth, int docHeight);

    void onAnnouncement(boolean isClear, String content);

    void onNotification(String content);

    void onPublishQuestion(String questionId);

    void onQuestion(Question question);

    void onAnswer(Answer answer);

    void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo);

    void onQuestionnaireStop(String questionnaireId);

    void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo);

    void onExeternalQuestionnairePublish(String message, String url);

    void onStartLottery(String message);

    void onLotteryResult(boolean winAll, String status, String message, String name);

    void onStopLottery(String message);

    void onVoteStart(int answerNums, int type);

    void onVoteResult(JSONObject obj);

    void onVoteStop();

    void onRollCall(int traceTime);

    void onBanStream(String message);

    void onUnbanStream();

    void onSwitchVideoDoc(boolean isOpen);

    void onBroadcastMsg(String content);

    void onInformation(String info);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList);

    void onStatisticsParams(Map<String, String> map);
}
