/*
 * Receives live-stream events from the DWLive SDK and passes the ones this screen handles to the
 * UI thread as small Runnable tasks that act on the shared LivingPlayController. Kick-out, status
 * changes, stream end, public chat and history chat each post a task through the controller's
 * activity, so the task runs after the listener returns rather than inline. onInitFinished instead
 * rebuilds the controller's play source list directly on the calling thread. The remaining
 * callbacks have empty bodies, so those events have no effect here.
 */
package com.obdera.talvivel.live.view.livecontroller;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.obdera.talvivel.live.model.entity.PlaySource;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class LivePlayListener implements DWLiveListener {
    final LivingPlayController controller;

    LivePlayListener(LivingPlayController controller) {
        this.controller = controller;
    }

    //人员被踢出
    @Override
    public void onKickOut(int reason) {
        // The task needs both fields: activity posts and finishes it, and context supplies the
        // toast and its text. If either is missing, the event is dropped.
        if (controller.activity == null || controller.context == null) {
            return;
        }
        controller.activity.runOnUiThread(new KickOutTask(this));
    }

    //播放状态改变
    @Override
    public void onLiveStatus(DWLive.PlayStatus status) {
        // With no activity there is no UI thread to post to, so the status change is ignored.
        if (controller.activity == null) return;
        controller.activity.runOnUiThread(new PlayStatusTask(this, status));
    }

    //检测卡顿回调接口
    @Override
    public void onLivePlayedTime(int time){

    }

    //检测卡顿接口异常回调
    @Override
    public void onLivePlayedTimeException(Exception exception){

    }

    //流播放异常回调
    @Override
    public void onException(DWLiveException exception) {

    }

    //流结束
    @Override
    public void onStreamEnd(boolean isReplay) {
        if (controller.activity == null) return;
        // StreamEndTask stops the player and shows the end notice; nothing is posted without an
        // activity.
        controller.activity.runOnUiThread(new StreamEndTask(this));
    }

    //切换播放源
    @Override
    public void onSwitchSource(String str) {

    }

    //是否为回放
    @Override
    public void isPlayedBack(boolean isBack){

    }

    //公聊消息
    @Override
    public void onPublicChatMessage(ChatMessage msg) {
        if (controller.activity != null) {
            // A null message is still posted, because PublicChatTask checks for null itself.
            controller.activity.runOnUiThread(new PublicChatTask(this, msg));
        }
    }

    //私聊消息
    @Override
    public void onPrivateChat(PrivateChatInfo info) {

    }

    //自定义聊天信息
    @Override
    public void onCustomMessage(String info){

    }

    //私聊消息(仅自己可见)
    @Override
    public void onPrivateChatSelf(PrivateChatInfo info) {

    }

    //提问聊天信息
    @Override
    public void onPrivateQuestionChatMessage(ChatMessage message){

    }

    //回答聊天信息
    @Override
    public void onPrivateAnswerChatMessage(ChatMessage message){

    }

    //禁言用户聊天信息
    @Override
    public void onSilenceUserChatMessage(ChatMessage message){

    }

    //历史公聊消息
    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> msgList) {
        // History chat is forwarded at most once per controller; once historyChatReceived is set,
        // later batches return here.
        if (controller.historyChatReceived == true) {
            return;
        }
        // A null or empty batch returns before the flag is set, so a later non-empty batch can
        // still be delivered.
        if (msgList == null || msgList.size()==0) {
            return;
        }
        // The flag is set ahead of the activity check, marking history as received whether or not
        // a task gets posted.
        controller.historyChatReceived = true;
        if (controller.activity != null) {
            controller.activity.runOnUiThread(new HistoryChatTask(this, msgList));
        }
    }

    //用户数返回
    @Override
    public void onUserCountMessage(int count){

    }

    //播放源数回调
    @Override
    public void onInitFinished(int num, List<QualityInfo> list) {
        // Clearing first makes a repeated init replace the source list instead of appending to it.
        if (controller.playSources != null) {
            controller.playSources.clear();
        }
        // One entry is made per reported source, named by the string resource plus a 1-based
        // index, so num = 3 gives names ending in 1, 2 and 3. Only the first entry starts
        // selected.
        for (int i = 0; i < num; i++) {
            PlaySource playSource = new PlaySource();
            playSource.setSourceName(controller.getResources().getString(R.string.player_pop_source) + (i + 1));
            if (i == 0) {
                playSource.setSelectState(true);
            } else {
                playSource.setSelectState(false);
            }
            controller.playSources.add(playSource);
        }
    }

    //文档页面改变时的回调接口
    @Override
    public void onPageChange(String pageTime, String pageNum, int docWidth, int docHeight) {

    }

    //直播发布(结束)公告信息
    @Override
    public void onAnnouncement(boolean isClear, String content){

    }

    //直播发布(结束)通知信息
    @Override
    public void onNotification(String content){

    }

    @Override
    public void onPublishQuestion(String questionId){

    }

    //单选和多选问答
    @Override
    public void onQuestion(Question question){

    }

    //简答
    @Override
    public void onAnswer(Answer answer){

    }

    //发布问卷
    @Override
    public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo){

    }

    //停止问卷
    @Override
    public void onQuestionnaireStop(String questionnaireId){

    }

    //问卷统计
    @Override
    public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo){

    }

    //外部问卷
    @Override
    public void onExeternalQuestionnairePublish(String message, String url){

    }

    //启动抽奖
    @Override
    public void onStartLottery(String message){

    }

    //中奖结果
    @Override
    public void onLotteryResult(boolean winAll, String status, String message, String name){

    }

    //停止抽奖
    @Override
    public void onStopLottery(String message){

    }

    //开始答题
    @Override
    public void onVoteStart(int answerNums, int type){

    }

    //分发答题结果
    @Override
    public void onVoteResult(JSONObject obj){

    }

    //结束答题
    @Override
    public void onVoteStop(){

    }

    //学员签到
    @Override
    public void onRollCall(int traceTime){

    }

    @Override
    public void onBanStream(String message){

    }

    //解除BanStream广播
    @Override
    public void onUnbanStream(){

    }

    //开关音视频与文档
    @Override
    public void onSwitchVideoDoc(boolean isOpen){

    }

    //系统信息
    @Override
    public void onBroadcastMsg(String content){

    }

    @Override
    public void onInformation(String info){

    }

    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList){

    }

    @Override
    public void onStatisticsParams(Map<String, String> map){

    }
}
