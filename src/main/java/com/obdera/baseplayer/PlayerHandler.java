/*
 * Turns messages queued on this handler into view changes on BasePlayerActivity.
 * PLAYER_HIDE_TOOLBAR calls hideToolbar, and PLAYER_HIDE_LOCKBUTTON may hide coverImage. Codes
 * other than these two change nothing here, and every message, handled or not, is still passed to
 * Handler's own handleMessage once the switch ends.
 */
package com.obdera.baseplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * PLAYER_HIDE_TOOLBAR hides the toolbar, and PLAYER_HIDE_LOCKBUTTON hides the lock cover unless
 * lockIsShow is set.
 */
class PlayerHandler extends Handler {
    private final BasePlayerActivity activity;

    PlayerHandler(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 隐藏工具栏
            case BasePlayerActivity.PLAYER_HIDE_TOOLBAR:
                activity.hideToolbar();
                break;
            // 隐藏锁屏按钮
            case BasePlayerActivity.PLAYER_HIDE_LOCKBUTTON:
                if (!activity.lockIsShow && activity.coverImage != null) {
                    activity.coverImage.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
