/*
 * Reads room, user, viewer and replay ids from the launching intent and logs in to the live SDK,
 * either for a live room or for a replay, while a loading dialog is shown. Each path builds a
 * login info object, registers a listener built with this activity on the SDK singleton, then
 * starts login. handleDocMode turns a type string into a replay launch with or without documents,
 * then closes this screen. onDestroy unregisters whichever listener was set.
 */
package com.obdera.talvivel.live.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import app.live.view.LiveNavigator;
import app.live.view.ViewUtils;

/**
 * 描述： 直播跳转页
 */
public class LiveLoadingActivity extends BaseNoSteepCommonFragmentActivity {
    private String roomId;
    private String userId;
    private String viewerName;
    private String recordId;
    private String liveId;
    private String viewerToken;

    private String livingFlag;
    String startTime;

    private String viewerCustomUA;
    private DWLiveLoginListener loginListener;
    private DWLiveReplayLoginListener replayLoginListener;
    private LoginInfo loginInfo;
    private ReplayLoginInfo replayLoginInfo;

    /**
     * Sets no content view of its own.
     */
    @Override
    protected void initLayout() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("ccId");
            roomId = intent.getStringExtra("roomID");
            viewerName = intent.getStringExtra("zbName");

            liveId = intent.getStringExtra("liveId");
            recordId = intent.getStringExtra("rePlayId");

            viewerCustomUA = intent.getStringExtra("viewerCustomUA");
            viewerToken = intent.getStringExtra("viewerToken");

            startTime = intent.getStringExtra("startTime");
            livingFlag = intent.getStringExtra("isLiving");
        }
        // TextUtils.equals handles null, so a missing intent or a missing isLiving extra takes the
        // replay path.
        if (TextUtils.equals("isLiving", livingFlag)) {
            startLiving();
        } else {
            rePlayJump();
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * 开启直播
     */
    private void startLiving() {
        ViewUtils.showLoadingDialog(this);

        loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);

        // The listener is held in a field so onDestroy can later clear it from the singleton.
        loginListener = new LiveLoginListener(this);
        DWLive.getInstance().setDWLiveLoginParams(loginListener, loginInfo);
        DWLive.getInstance().startLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (replayLoginListener != null) {
            // The SDK keeps the login info for the replay screen; only this screen's listener goes.
            DWLiveReplay.getInstance().setLoginParams(null, replayLoginInfo);
            replayLoginListener = null;
        }

        // The live login is cleared the same way: the login info is passed back unchanged and only
        // the listener is removed.
        if (loginListener != null) {
            DWLive.getInstance().setDWLiveLoginParams(null, loginInfo);
            loginListener = null;
        }
        // The dialog is dismissed here too, which covers a screen closed before handleDocMode ran.
        ViewUtils.dismissLoadingDialog();
    }

    /**
     * 登录回放
     */
    public void rePlayJump(){
        ViewUtils.showLoadingDialog(this);
        replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId(userId);
        replayLoginInfo.setRoomId(roomId);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(viewerName);
        replayLoginInfo.setViewerToken(viewerToken);

        replayLoginListener = new ReplayLoginListener(this);

        DWLiveReplay.getInstance().setLoginParams(replayLoginListener, replayLoginInfo);
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * type must not be null, since a switch on a null String throws NullPointerException. Codes
     * "1" to "6" map to room types; for example "6" maps to 3 and "4" maps to 4, and any other
     * code leaves -1.
     */
    void handleDocMode(String type) {
        int liverRoomType = -1;
        switch (type) {
            case "1":
                liverRoomType = 0;
                break;
            case "2":
                liverRoomType = 1;
                break;
            case "3":
                liverRoomType = 2;
                break;
            case "4":
                liverRoomType = 4;
                break;
            case "5":
                liverRoomType = 5;
                break;
            case "6":
                liverRoomType = 3;
                break;
        }
        switch (liverRoomType) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Types 0 to 3 open the replay without documents, and 4 and 5 open it with them.
                // For -1 nothing opens, but the dialog is still dismissed and the screen still
                // finishes.
                LiveNavigator.startLiveReplay(this, "noDoc");
                break;
            case 4:
            case 5:
                LiveNavigator.startLiveReplay(this, "isShowDoc");
                break;
        }
        ViewUtils.dismissLoadingDialog();
        finish();
    }
}
