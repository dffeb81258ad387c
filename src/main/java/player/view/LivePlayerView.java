/*
 * Contract for a live player screen. It covers full screen state, the drag and menu views, chat
 * messages delivered as a history batch or one at a time, stopping handler messages, and DanMu
 * visibility.
 */
package player.view;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

/**
 * @description 直播播放器接口
 */
public interface LivePlayerView {
    boolean isFullScreen();

    void enterFullScreen();

    boolean exitFullScreen();

    void showDragView(boolean hasQuestion);

    void hideDragView(boolean hasQuestion);

    void cutPortraitScreen();

    void cutFullScreenScreen();

    void hideMenuLayout();

    /**
     * 接收历史聊天消息
     */
    void historyChatMessage(ArrayList<ChatMessage> entries);

    void publicChatMessage(ChatMessage entry);

    void stopHandlerMessages();

    void editDanMuStatus(String isOpenRollContent); // 编辑弹幕显示或隐藏状态

}
