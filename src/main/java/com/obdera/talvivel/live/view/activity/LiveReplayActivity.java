/*
 * Hosts the replay view and wires it to a presenter that uploads watch records and the last play
 * position. The intent's isShowDoc extra sets the view's document mode. Pauses, resumes, back
 * presses and teardown are passed to the view, and each player pause, stop, completion or error
 * saves the position through the presenter.
 */
package com.obdera.talvivel.live.view.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.talvivel.live.view.livecontroller.LiveReplayView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import live.replay.upload.LiveReplayPresenter;
import app.live.view.PlayerController;
import player.view.LiveUploadView;
import player.view.PlayerStateListener;

/**
 * 描述：回放的跳转页面
 */
public class LiveReplayActivity extends BaseNoSteepPresenterFragmentActivity<LiveReplayPresenter> implements LiveUploadView, PlayerStateListener {

    private LiveReplayView replayView;

    private String showDoc;

    @Override
    protected LiveReplayPresenter createPresenter() {
        return new LiveReplayPresenter();
    }

    @Override
    protected void initData() {
        titleBar.hide();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves showDoc null, and it is passed to setDocState as is.
            showDoc = intent.getStringExtra("isShowDoc");
        }

        replayView = findViewById(R.id.live_replay_view);
        // Needs activity_live_replay_layout to be set already; otherwise findViewById returns null
        // and this call throws NullPointerException.
        replayView.setDocState(showDoc, this);

        // This activity registers as the play status view only if the view has a controller at
        // this point.
        if (replayView.getMController() != null) {
            replayView.getMController().setPlayStatusView(this);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_replay_layout);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the presenter is already detached when the view, the
        // replay SDK singleton and the player controller are torn down.
        super.onDestroy();

        if (replayView != null) {
            replayView.destroy();
        }

        DWLiveReplay.getInstance().onDestroy();
        PlayerController.getInstance().release();
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (replayView != null) {
                replayView.handleBack();
            }
            // Back is consumed even when replayView is null, so it never reaches super.onKeyDown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (replayView != null) {
            replayView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (replayView != null) {
            replayView.resume();
        }
    }

    @Override
    public void showTips(String message) {

    }

    @Override
    public void showError(CacheException error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setOnClickUpLoadRecord() {
        //手动上传观看记录
        presenter.uploadPlayRecords(true,true);
    }

    @Override
    public void playerStart() {

    }

    @Override
    public void playerPause() {
        saveNextBeginTime();
    }

    @Override
    public void playerStop() {
        saveNextBeginTime();
    }

    @Override
    public void playerCompletion() {
        saveNextBeginTime();
    }

    @Override
    public void playerError() {
       saveNextBeginTime();
    }

    public void saveNextBeginTime() {
        // presenter is not null here because createPresenter always returns a new one. The pause,
        // stop, completion and error callbacks all save through this method.
        presenter.uploadLastPlayPosition();
    }
}
