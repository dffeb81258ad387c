/*
 * Plays a downloaded course audio through a music service that is both started and bound, with
 * progress, speed and repair controls, and uploads play history. The base class's setup hooks set
 * the layout, find views, register a broadcast receiver that feeds musicListener, wire click and
 * seek listeners, start and bind the service, and read the video, source and courseware ID from
 * the intent. Once the service connects, playback starts from the last recorded end position
 * unless it is already playing. On destroy a PlayHistory is built from the recorded start and the
 * service's position, and then the service is stopped.
 */
package com.obdera.talvivel.course.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import app.common.ui.ToastUtils;
import com.obdera.framework.util.ViewUtil;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.receiver.MusicBroadCastReciver;
import com.obdera.talvivel.course.service.CourseHistoryDao;
import com.obdera.talvivel.course.service.MusicPlayerService;
import com.obdera.talvivel.course.service.PlayerCallback;
import com.obdera.talvivel.course.util.BatchMessageUploader;
import com.obdera.talvivel.course.util.CourseHistorySync;
import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;
import com.obdera.talvivel.course.widget.MusicCircleView;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.framework.request.params.RequestParams;
import app.course.factory.CourseFactory;
import course.request.CourseApiType;
import app.animation.PlayerEvents;
import app.common.ui.ScreenUtils;
import player.model.PlayHistory;
import player.settings.PlayerSettings;
import com.talrivel.talvivel.R;

import io.vov.vitamio.utils.CPUUtils;

import java.io.File;

public class MusicPlayerActivity extends BaseModelActivity {

    /**
     * Repair outcome codes carried as Message what values.
     */
    public static final int UPADTE_SUC = 102;
    public static final int UPADTE_FAL = 103;

    /**
     * Wall-clock start and playback position, both in seconds and set together by recordPosition;
     * they become startTime and startPosition of the saved record and stay 0 if never recorded.
     */
    private long startTime;
    private int position;
    Video video;
    /**
     * Assigned only when the service connection calls back. Most uses here check it for null, but
     * recordPosition assumes it is set.
     */
    MusicPlayerService musicService;
    private PlayerServiceConnection serviceConnection;
    ConfirmDeleteDialog repairDialog;
    MusicCircleView circleView;
    ImageView playButton;
    SeekBar seekBar;
    TextView positionView;
    TextView durationView;
    /**
     * Both are copied from the current video by reloadDat just before the repair task starts.
     */
    String audioUrl;
    String downloadPath;
    private MusicBroadCastReciver receiver;
    boolean isSeeking = false;
    private LoadingDialog loadingDialog;

    private String cwareId;
    private ImageView speedUpButton;
    private ImageView speedDownButton;
    private String cpuAbi;
    private View speedLayout;
    private TextView speedView;
    private String from;

    /**
     * Drops the reference after dismissing, so the next showLoadingDialog builds a new dialog;
     * does nothing when none exists.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    @Override
    protected void onDestroy() {
        // History is saved before the service is stopped because setSaveRecord reads the current
        // position and total duration from musicService.
        super.onDestroy();
        //在退出播放器时，保存播放记录
        setSaveRecord();
        // 结束服务
        final Intent intent = new Intent();
        intent.setClass(this, MusicPlayerService.class);
        stopService(intent);
        // The receiver exists only if initViews ran, so the null check avoids unregistering a
        // receiver that was never registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops playback, finishes and consumes the key, so the base class never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopPlayback();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when both a video and a bound service exist; the service's getDuration value is
        // recorded under the video's cwID and videoID.
        if (video != null && musicService != null) {
            CourseHistorySync.recordHistory(musicService.getDuration(), video.getCwID(), video.getVideoID());
        }
    }

    /**
     * 保存播放记录
     */
    public void onSaveRecord(PlayHistory record) {
        // Guests and a missing video skip the upload. This player tags the record "1", while the
        // video player's SaveRecordCallback uses "0".
        if (!PageExtra.isLogin()) {
            return;
        }
        if (video == null)
            return;
        BatchMessageUploader.uploadRecord(cwareId, video.getVideoID(), record, "1");
        BatchMessageUploader.uploadCourseWares(true);
    }

    /**
     * Created with the instance and holding a reference to it; musicListener is the callback the
     * broadcast receiver is built around.
     */
    Handler handler = new MusicRepairResultHandler(this);
    private PlayerCallback musicListener = new MusicPlayerListener(this);

    public void refreshVideoList() {
        // video must be non-null here. An empty cwID skips the request; otherwise the shared
        // VIDEO_CHAPTER params object is changed in place before loading.
        String cwId = video.getCwID();
        if (!TextUtils.isEmpty(cwId)) {
            RequestParams chapterRequest = CourseApiType.VIDEO_CHAPTER;
            chapterRequest.put("cwID", cwId);
            new CourseFactory(chapterRequest, new MusicVideoDataCallback(this)).load();
        }
    }

    /**
     * The repair work, run on a new thread by reloadDat.
     */
    protected Runnable reloadRunnable = new RepairDownloadTask(this);

    public void reloadDat() {
        // Without a video nothing happens. Otherwise the loading dialog shows the default repair
        // text, the fields are filled, the old videofile.mp4 under the download path is deleted,
        // and the repair runs off the UI thread.
        if (video != null) {
            showLoadingDialog("");
            String newAudioUrl = video.getAudioUrl();
            downloadPath = video.getDownloadPath();
            audioUrl = newAudioUrl;
            FileUtils.delete(video.getDownloadPath() + File.separator + "videofile.mp4");
            new Thread(reloadRunnable).start();
        }
    }


    public void setSaveRecord() {
        // All values are in seconds, for example a service position of 95000 ms gives endPosition
        // 95. Without a service, endPosition and quality fall back to 0; quality holds the total
        // duration, ratio is fixed at 1.0 and speed is the current setting.
        long time = System.currentTimeMillis() / 1000;
        PlayHistory record = new PlayHistory();
        record.startTime = startTime;
        record.endTime = time;
        record.startPosition = position;
        record.endPosition = musicService == null ? 0 : musicService.getCurrentPosition() / 1000;
        record.ratio = 1.0f;
        record.speed = PlayerSettings.getInstance().getPlaySpeed();
        record.quality = musicService == null ? 0 : musicService.getTotalDuration() / 1000;
        onSaveRecord(record);
    }

    public void showLoadingDialog(String msg) {
        // A null or empty message falls back to the repair text. Nothing shows once the activity
        // is finishing, and an existing dialog is reused rather than stacked.
        if (msg == null || msg.length() == 0) {
            msg = "正在修复文件...";
        }
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.setMessage(msg);
                loadingDialog.setHorizontal(false);
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage(msg);
                loadingDialog.setHorizontal(false);
                loadingDialog.show();
            }
        }
    }

    private void showRepairDialog() {
        // The dialog is shown before its texts and listeners are set: cancel gets
        // DismissClickListener and confirm gets OfflineRetryClickListener.
        repairDialog = new ConfirmDeleteDialog(this);
        repairDialog.show();
        repairDialog.getContentView().messageView.setText("离线文件播放失败，是否尝试修复？（若修复之后仍然无法播放，请重新下载）");
        repairDialog.getContentView().confirmView.setText("修复");
        repairDialog.getContentView().cancelView.setText("取消");
        repairDialog.getContentView().cancelView.setOnClickListener(new DismissClickListener(this));
        repairDialog.getContentView().confirmView.setOnClickListener(new OfflineRetryClickListener(this));
    }

    /**
     * 绑定音乐服务
     */
    private void bindMusicService() {
        final Intent intent = new Intent();
        intent.setClass(this, MusicPlayerService.class);
        // The connection is kept in a field, but musicService itself is assigned only in
        // onServiceConnected.
        serviceConnection = new PlayerServiceConnection();
        this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private class PlayerServiceConnection implements ServiceConnection {

        public void onServiceConnected(ComponentName arg0, IBinder service) {
            // The binder is assumed to be a MusicPlayerService.PlayerBinder. Checking isPlaying
            // keeps an already running playback from restarting.
            musicService = ((MusicPlayerService.PlayerBinder) service).getService();
            // service连接后，若未在播放则开始播放
            if (!musicService.isPlaying()) {
                playVideo();
            }
        }

        /**
         * musicService keeps its last reference after a disconnect.
         */
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * 切换播放器
     */
    final void switchPlayer() {
        // Saves the speed-player preference, stops any playback and finishes; as the toast says,
        // the choice applies when the player is reopened.
        PlayerSettings.getInstance().setSpeedPlayer(true);
        if (musicService != null) {
            musicService.stop();
        }
        ToastUtils.showToast(MusicPlayerActivity.this, "切换播放器成功,请重新打开播放器");
        finish();
    }

    /**
     * 停止播放
     */
    final void stopPlayback() {
        if (musicService != null) {
            musicService.stop();
        }
    }

    /**
     * 记录断点
     */
    final void recordPosition() {
        // Marks the start of a listening span. musicService must be set, and its position is in
        // ms, so 61500 ms stores position 61.
        long time = System.currentTimeMillis() / 1000;

        startTime = time;
        position = musicService.getCurrentPosition() / 1000;
    }

    /**
     * 修复
     */
    final void onRepairRequested() {
        showRepairDialog();
    }


    /**
     * 加速播放
     */
    final void speedUp() {
        // Steps up the fixed ladder 1.0, 1.2, 1.5, 1.8, 2.0, setting the speed, the circle's
        // rotate value (81, 41, 21, 1: smaller as speed rises), the speed event and the label. At
        // 2.0 only a tip shows. The floats are compared exactly, so a stored speed off the ladder
        // matches no branch and nothing changes.
        float fSpeed = PlayerSettings.getInstance().getPlaySpeed();
        if (fSpeed == 1.0f) {
            PlayerSettings.getInstance().setPlaySpeed(1.2f);
            circleView.setRotateSpeed(81);
            PlayerEvents.postSpeed(1.2f);
            updateSpeedText(1.2f);
        } else if (fSpeed == 1.2f) {
            PlayerSettings.getInstance().setPlaySpeed(1.5f);
            circleView.setRotateSpeed(41);
            PlayerEvents.postSpeed(1.5f);
            updateSpeedText(1.5f);
        } else if (fSpeed == 1.5f) {
            circleView.setRotateSpeed(21);
            PlayerSettings.getInstance().setPlaySpeed(1.8f);
            PlayerEvents.postSpeed(1.8f);
            updateSpeedText(1.8f);
        } else if (fSpeed == 1.8f) {
            PlayerSettings.getInstance().setPlaySpeed(2.0f);
            circleView.setRotateSpeed(1);
            PlayerEvents.postSpeed(2.0f);
            updateSpeedText(2.0f);
        } else if (fSpeed == 2.0f) {
            updateSpeedText(2.0f);
            ToastUtils.showTip(this, "不能更快了！");
        }
    }

    /**
     * 减速播放
     */
    final void slowDown() {
        // Mirrors speedUp down the same ladder with rotate values 101, 81, 41, 21; at 1.0 only a
        // tip shows and the label is refreshed.
        float fSpeed = PlayerSettings.getInstance().getPlaySpeed();
        if (fSpeed == 1.0f) {
            ToastUtils.showTip(this, "不能更慢了！");
            updateSpeedText(1.0f);
        } else if (fSpeed == 1.2f) {
            circleView.setRotateSpeed(101);
            PlayerSettings.getInstance().setPlaySpeed(1.0f);
            PlayerEvents.postSpeed(1.0f);
            updateSpeedText(1.0f);
        } else if (fSpeed == 1.5f) {
            circleView.setRotateSpeed(81);
            PlayerSettings.getInstance().setPlaySpeed(1.2f);
            PlayerEvents.postSpeed(1.2f);
            updateSpeedText(1.2f);
        } else if (fSpeed == 1.8f) {
            circleView.setRotateSpeed(41);
            PlayerSettings.getInstance().setPlaySpeed(1.5f);
            PlayerEvents.postSpeed(1.5f);
            updateSpeedText(1.5f);
        } else if (fSpeed == 2.0f) {
            circleView.setRotateSpeed(21);
            PlayerSettings.getInstance().setPlaySpeed(1.8f);
            PlayerEvents.postSpeed(1.8f);
            updateSpeedText(1.8f);
        }
    }

    /**
     * 根据CPU支持情况显示变速控件
     */
    private void updateSpeedState() {
        PlayerEvents.postStatusUpdate();
        // The speed controls show only when the ABI string contains "arm" and
        // CPUUtils.isVitamioSupport is true. The label shows the stored speed, e.g. 1.5X.
        cpuAbi = Build.CPU_ABI;
        if (cpuAbi.toLowerCase().contains("arm") && CPUUtils.isVitamioSupport()) {
            // 支持减速功能
            speedLayout.setVisibility(View.VISIBLE);
        } else {
            speedLayout.setVisibility(View.GONE);
        }
        speedView.setText(PlayerSettings.getInstance().getPlaySpeed() + "X");
    }

    /**
     * 播放音乐
     */
    final void playVideo() {
        // The start position is given to the service before startLocalPlayback so playback resumes
        // from history. Both steps need musicService, and playback uses the video's download path.
        if (video != null) {
            seekToRecordedPosition(video);
            if (musicService != null) {
                musicService.startLocalPlayback(video.getDownloadPath(), video, MusicPlayerActivity.class);
            }
        } else {
            Logger.log(tag, "video is null");
        }
    }

    /**
     * 启动服务
     */
    private void startPlayService() {
        // Starting the service as well as binding it keeps it under explicit start and stop
        // control, which onDestroy ends with stopService.
        final Intent intent = new Intent(this, MusicPlayerService.class);
        this.startService(intent);
    }

    @Override
    protected void parseArguments() {
        // Screen utilities are initialised and the layout is set here, before any view lookup.
        ScreenUtils.init(getApplicationContext());
        setContentView(R.layout.course_music_player);
    }

    @Override
    protected void initTheme() {
        // Uses views found in initViews and the base class's titleBar; the left button stops
        // playback through CloseAndStopListener.
        playButton.setOnClickListener(new PlayToggleListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        speedDownButton.setOnClickListener(new MusicSlowDownClickListener(this));
        speedUpButton.setOnClickListener(new MusicSpeedUpClickListener(this));
        titleBar.getLeftButton().setOnClickListener(new CloseAndStopListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initPresenters() {
        // video, from and cwareId are read from the intent after binding is requested;
        // onServiceConnected reads video when it arrives.
        startPlayService();
        // 绑定音乐play服务
        bindMusicService();
        video = (Video) getIntent().getSerializableExtra("video");
        from = getIntent().getStringExtra("from");
        cwareId = getIntent().getStringExtra("cWareID");
    }

    @Override
    protected void initViews() {
        circleView = (MusicCircleView) findViewById(R.id.sub_musicview);
        seekBar = (SeekBar) findViewById(R.id.tv_seek_bar);
        playButton = (ImageView) findViewById(R.id.iv_player);
        durationView = (TextView) findViewById(R.id.tv_time_f);
        positionView = (TextView) findViewById(R.id.tv_position_f);
        speedUpButton = (ImageView) findViewById(R.id.iv_speed_plus);
        speedDownButton = (ImageView) findViewById(R.id.iv_speed_down);
        speedLayout = findViewById(R.id.speed_layout);
        speedView = (TextView) findViewById(R.id.tv_speed);
        // Grows the touch area of both small speed buttons by 100 on every side.
        ViewUtil.expandTouchArea(speedUpButton, 100, 100, 100, 100);
        ViewUtil.expandTouchArea(speedDownButton, 100, 100, 100, 100);
        // Broadcasts with this action go to musicListener; onDestroy unregisters the receiver.
        receiver = new MusicBroadCastReciver(musicListener);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.obdera.talvivel.ACTION_MUSIC_PLAYER");
        registerReceiver(receiver, mFilter);//代码注册

        // Runs last, after speedLayout and speedView have been found.
        updateSpeedState();
    }

    private void updateSpeedText(float speed) {
        // Appends X to the float's text, so 1.2f shows as 1.2X.
        speedView.setText(speed + "X");
    }

    /**
     * 获取上次播放的记录
     */
    private void seekToRecordedPosition(Video video) {
        // The last end position is passed to setStartPosition; without a bound service it is
        // dropped.
        int lastEndPosition = CourseHistoryDao.getLastEndPosition(video.getCwID(), video.getVideoID());
        if (musicService != null) {
            musicService.setStartPosition(lastEndPosition);
        }
    }
}
