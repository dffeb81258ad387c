/*
 * Plays a course's chapters as audio through a bound MusicPlayerService while listing the chapter
 * parts stored on the device. initListeners registers a broadcast receiver that feeds
 * playerListener, then initData loads the parts and course info from local DAOs and, only if parts
 * exist, starts and binds the service. When the service connects, onServiceConnected stores
 * musicService and calls playVideo, which records history for the outgoing video, sets the resume
 * position and starts playback. Listening segments are bracketed by markPlayStartTime and
 * setSaveRecord and uploaded only for logged-in users. A failed offline file leads through
 * showRepairDialog to reloadDat, which runs loadAudioTask on a worker thread whose outcome comes
 * back through handler.
 */
package com.obdera.talvivel.course.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.util.FileUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.CourseInfo;
import com.obdera.talvivel.course.entity.LastVideo;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.receiver.MusicBroadCastReciver;
import com.obdera.talvivel.course.service.CourseHistoryDao;
import com.obdera.talvivel.course.service.CourseInfoDao;
import com.obdera.talvivel.course.service.MusicPlayerService;
import com.obdera.talvivel.course.service.PlayerCallback;
import com.obdera.talvivel.course.service.VideoDao;
import com.obdera.talvivel.course.util.BatchMessageUploader;
import com.obdera.talvivel.course.util.CourseHistorySync;
import com.obdera.talvivel.course.util.VideoPositionUtil;
import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;
import com.obdera.talvivel.course.widget.CourseVideoListView;
import com.obdera.talvivel.course.widget.PlayerBottomBar;
import com.obdera.talvivel.course.widget.TitleBarView;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.talrivel.talvivel.R;
import app.course.factory.CourseFactory;
import course.request.CourseApiType;
import app.player.offline.ScreenSizeUtil;
import player.model.PlayHistory;
import player.settings.PlayerSettings;
import app.animation.PlayerEvents;
import app.animation.PlayerUtils;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class CourseAudioPlayerActivity extends BaseModelActivity {
    /**
     * Handler message codes; they match the 102 and 103 that AudioRepairRunnable posts.
     */
    public static final int UPADTE_SUC = 102;
    public static final int UPADTE_FAL = 103;
    private View playerAudioView;
    TextView audioNotice;
    private FrameLayout courseListContainer;
    CourseInfo courseInfo;
    CourseCw courseCw;
    private RelativeLayout toolbarView;
    private RelativeLayout bottomBar;
    private TitleBarView playerTitleBar;
    PlayerBottomBar playerControls;
    MusicPlayerService musicService;
    private MusicServiceConnection serviceConnection;
    CourseVideoListView courseListWidget;
    private MusicBroadCastReciver musicReceiver;
    private long recordStartTime;
    private int recordPosition;
    private View speedView;
    private View speedUpView;
    private View speedDownView;
    TextView speedText;
    ArrayList< VideoPart > videoParts;
    String audioUrl;
    LastVideo lastVideo;
    boolean isSeeking = false;
    private LoadingDialog loadingDialog;
    String downloadPath;
    Video currentVideo = null;
    private String loadErrorMessage = "获取章节数据失败，请检查";
    private int seekPosition = 0;
    /**
     * All three helpers are built during construction, before onCreate, and each is handed this
     * activity.
     */
    Handler handler = new AudioPlayerHandler( this );
    PlayerCallback playerListener = new AudioPlayerEventListener( this );
    protected Runnable loadAudioTask = new AudioRepairRunnable( this );

    /**
     * Clearing the reference makes the next showLoadingDialog build a new dialog instead of
     * reusing a dismissed one.
     */
    public void hideLoadingDialog() {
        if ( loadingDialog != null ) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Needs courseCw from parseArguments and courseListWidget from initViews, so both of those
     * must have run first.
     */
    public void initData() {
        courseListWidget.hideLoadingAndError();
        videoParts = (ArrayList< VideoPart >) VideoDao.loadVideoParts( courseCw.getCwID(), "1" );
        courseInfo = CourseInfoDao.findCourseInfo( courseCw.getCwID() );
        // The service is started and bound only when at least one part is on the device; otherwise
        // an error text is shown and nothing plays.
        if ( videoParts != null && videoParts.size() > 0 ) {
            courseListWidget.setVideoParts( videoParts );
            if ( courseInfo != null ) {
                courseListWidget.setTeacherInfo( courseInfo.getTName(), courseInfo.getTCareer() );
            }
            // Starting the service before binding keeps it alive after unbinding, which is why
            // unbindMusicService also calls stopService.
            startMusicService();
            bindPlayService();
        } else {
            courseListWidget.showErrorText( "获取本地章节数据失败，请联网重试" );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The record is saved only when the service connected, because setSaveRecord reads
        // positions and duration from musicService.
        if ( musicService != null ) {
            musicService.stop();
            setSaveRecord();
        }
        unbindMusicService();
        if ( musicReceiver != null ) {
            unregisterReceiver( musicReceiver );
        }
        // Pairs with the register call in parseArguments.
        EventBus.getDefault().unregister( this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ( currentVideo != null ) {
            // Any exception from saving history is printed and swallowed, so pausing always
            // carries on.
            try {
                CourseHistorySync.recordHistory( musicService.getDuration(), currentVideo.getCwID(),
                        currentVideo.getVideoID() );
                CourseHistorySync.saveNextBeginTime( courseCw.getCwID(), currentVideo.getVideoID() );
                setSaveRecord();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads nothing unless the user is logged in and both courseInfo and currentVideo are set;
     * the record is followed by a courseware upload.
     */
    public void onSaveRecord( PlayHistory history ) {
        if ( !PageExtra.isLogin() ) {
            return;
        }
        if ( courseInfo != null && currentVideo != null ) {
            BatchMessageUploader.uploadRecord( courseInfo.getCwareID(), currentVideo.getVideoID(), history,
                    "1" );
            BatchMessageUploader.uploadCourseWares( true );
        }
    }

    /**
     * Requests the chapter list for the current video's courseware and hands the reply to
     * AudioVideoDataCallback; currentVideo must be non-null, and an empty courseware id skips the
     * request.
     */
    public void refreshVideoList() {
        String cwId = currentVideo.getCwID();
        if ( !TextUtils.isEmpty( cwId ) ) {
            RequestParams request = CourseApiType.VIDEO_CHAPTER;
            request.addParam( "cwID", cwId );
            new CourseFactory( request, new AudioVideoDataCallback( this ) ).execute();
        }
    }

    /**
     * The empty message makes showLoadingDialog fall back to its default "repairing file" text.
     */
    public void reloadDat() {
        if ( currentVideo != null ) {
            showLoadingDialog( "" );
            String url = currentVideo.getAudioUrl();
            // downloadPath and audioUrl are written before the thread starts, and Thread.start
            // makes these writes visible to the new thread.
            downloadPath = currentVideo.getDownloadPath();
            audioUrl = url;
            // The existing videofile.mp4 in the download folder is deleted before the repair task
            // runs.
            FileUtils.delete( currentVideo.getDownloadPath() + File.separator + "videofile.mp4" );
            new Thread( this.loadAudioTask ).start();
        }
    }

    /**
     * Times and positions are stored in seconds: a segment from position 30,000 ms to 95,000 ms
     * gives startPosition 30 and endPosition 95, and a total duration of 600,000 ms puts 600 in
     * quality; musicService must be non-null.
     */
    public void setSaveRecord() {
        PlayHistory history = new PlayHistory();
        history.startTime = this.recordStartTime;
        history.endTime = System.currentTimeMillis() / 1000;
        history.startPosition = this.recordPosition;
        history.endPosition = musicService.getCurrentPosition() / 1000;
        history.ratio = (float) 1;
        history.speed = PlayerSettings.getInstance().getPlaySpeed();
        history.quality = musicService.getTotalDuration() / 1000;
        onSaveRecord( history );
    }

    /**
     * A null or empty message is replaced by the default text; nothing is shown while the activity
     * is finishing, and an existing dialog is reused.
     */
    public void showLoadingDialog( String message ) {
        if ( message == null || message.length() == 0 ) {
            message = "正在修复文件...";
        }
        if ( !isFinishing() ) {
            if ( loadingDialog != null ) {
                loadingDialog.setMessage( message );
                loadingDialog.setHorizontal( false );
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog( CourseAudioPlayerActivity.this );
                loadingDialog.setMessage( message );
                loadingDialog.setHorizontal( false );
                loadingDialog.show();
            }
        }
    }

    /**
     * The connection is kept in serviceConnection so unbindMusicService can unbind the same
     * object.
     */
    private void bindPlayService() {
        Intent intent = new Intent();
        intent.setClass( this, MusicPlayerService.class );
        serviceConnection = new MusicServiceConnection();
        bindService( intent, serviceConnection, Context.BIND_AUTO_CREATE );
    }


    /**
     * Marks the start of a listening segment in seconds, the values setSaveRecord later reports as
     * its start; requires musicService.
     */
    final void markPlayStartTime() {
        recordStartTime = System.currentTimeMillis() / 1000;
        recordPosition = musicService.getCurrentPosition() / 1000;
    }

    final void promptFileRepair() {
        showRepairDialog();
    }

    /**
     * Confirm and cancel each get a listener that holds both this activity and the dialog.
     */
    private void showRepairDialog() {
        ConfirmDeleteDialog repairDialog = new ConfirmDeleteDialog( this );
        repairDialog.show();
        repairDialog.getContentView().messageView.setText( "离线文件播放失败，是否尝试修复？（若修复之后仍然无法播放，请重新下载）" );
        repairDialog.getContentView().confirmView.setText( "修复" );
        repairDialog.getContentView().cancelView.setText( "取消" );
        repairDialog.getContentView().cancelView.setOnClickListener( new AudioDialogDismissListener( this, repairDialog ) );
        repairDialog.getContentView().confirmView.setOnClickListener( new OfflineFixClickListener( this, repairDialog ) );
    }

    /**
     * Steps down the ladder 2.0, 1.8, 1.5, 1.2, 1.0; for example 1.5 becomes 1.2, which is saved,
     * posted and shown as "1.2X". At 1.0 a "can't go slower" toast appears, and a speed off the
     * ladder matches no branch and changes nothing.
     */
    final void slowDownSpeed() {
        float currentSpeed = PlayerSettings.getInstance().getPlaySpeed();
        if ( currentSpeed == 1.0F ) {
            ToastUtils.show( this, "不能更慢了！" );
            this.updateSpeedText( 1.0F );
        } else if ( currentSpeed == 1.2F ) {
            PlayerSettings.getInstance().setPlaySpeed( 1.0F );
            PlayerEvents.postSpeed( 1.0F );
            this.updateSpeedText( 1.0F );
        } else if ( currentSpeed == 1.5F ) {
            PlayerSettings.getInstance().setPlaySpeed( 1.2F );
            PlayerEvents.postSpeed( 1.2F );
            this.updateSpeedText( 1.2F );
        } else if ( currentSpeed == 1.8F ) {
            PlayerSettings.getInstance().setPlaySpeed( 1.5F );
            PlayerEvents.postSpeed( 1.5F );
            this.updateSpeedText( 1.5F );
        } else if ( currentSpeed == 2.0F ) {
            PlayerSettings.getInstance().setPlaySpeed( 1.8F );
            PlayerEvents.postSpeed( 1.8F );
            this.updateSpeedText( 1.8F );
        }
    }

    /**
     * Steps up the same ladder; for example 1.8 becomes 2.0, and at 2.0 only the label is
     * refreshed and a "can't go faster" toast appears. A speed off the ladder is left unchanged.
     */
    final void speedUp() {
        float currentSpeed = PlayerSettings.getInstance().getPlaySpeed();
        if ( currentSpeed == 1.0F ) {
            PlayerSettings.getInstance().setPlaySpeed( 1.2F );
            PlayerEvents.postSpeed( 1.2F );
            this.updateSpeedText( 1.2F );
        } else if ( currentSpeed == 1.2F ) {
            PlayerSettings.getInstance().setPlaySpeed( 1.5F );
            PlayerEvents.postSpeed( 1.5F );
            this.updateSpeedText( 1.5F );
        } else if ( currentSpeed == 1.5F ) {
            PlayerSettings.getInstance().setPlaySpeed( 1.8F );
            PlayerEvents.postSpeed( 1.8F );
            this.updateSpeedText( 1.8F );
        } else if ( currentSpeed == 1.8F ) {
            PlayerSettings.getInstance().setPlaySpeed( 2.0F );
            PlayerEvents.postSpeed( 2.0F );
            this.updateSpeedText( 2.0F );
        } else if ( currentSpeed == 2.0F ) {
            this.updateSpeedText( 2.0F );
            ToastUtils.show( this, "不能更快了！" );
        }
    }

    private void startMusicService() {
        startService( new Intent( this, MusicPlayerService.class ) );
    }

    private void unbindMusicService() {
        Intent intent = new Intent();
        intent.setClass( this, MusicPlayerService.class );
        // unbindService throws IllegalArgumentException for a connection that was never bound, so
        // it is called only after bindPlayService has run; stopService is always called.
        if ( serviceConnection != null ) {
            unbindService( serviceConnection );
        }
        stopService( intent );
    }

    @Override
    protected void parseArguments() {
        // The layout is set here, before initViews looks up its views.
        setContentView( R.layout.course_audioplay_activity );
        EventBus.getDefault().register( this );
        Bundle bundle = getIntent().getBundleExtra( "bundle" );
        courseCw = (CourseCw) bundle.getSerializable( "cware" );
        currentVideo = (Video) bundle.getSerializable( "video" );
        // The start position is optional and defaults to 0, which means resume from saved history.
        seekPosition = bundle.getInt( "position", 0 );
    }

    /**
     * Wires listeners onto views created in initViews, so it must run after initViews.
     */
    @Override
    protected void initTheme() {
        speedDownView.setOnClickListener( new AudioRateClickListener( this ) );
        speedUpView.setOnClickListener( new AudioSpeedClickListener( this ) );
        playerControls.progressBar.setOnSeekBarChangeListener( new AudioSeekBarListener( this ) );
        playerControls.primaryIcon.setOnClickListener( new PlayPauseClickListener( this ) );
        courseListWidget.setCourseItemCallback( new VideoLoadCallback( this ) );
        courseListWidget.setDownloadClick( new DownloadClickListener( this ) );
        courseListWidget.setBtnShare( new ShareClickListener( this ) );
        playerTitleBar.avChangeCheck.setOnCheckedChangeListener( new BackgroundPlayCheckListener( this ) );
        playerTitleBar.leftButton.setOnClickListener( new AudioPlayerCloseListener( this ) );
    }

    @Override
    protected void initListeners() {
        // The receiver is registered before initData starts the service, so player broadcasts
        // reach playerListener once playback begins; onDestroy unregisters it.
        musicReceiver = new MusicBroadCastReciver( playerListener );
        IntentFilter filter = new IntentFilter();
        filter.addAction( "com.obdera.talvivel.ACTION_MUSIC_PLAYER" );
        registerReceiver( musicReceiver, filter );
        initData();
    }

    @Override
    protected void initViews() {
        playerAudioView = findViewById( R.id.player_audio_view );
        speedView = findViewById( R.id.speed_view );
        speedUpView = findViewById( R.id.iv_speed_plus );
        speedDownView = findViewById( R.id.iv_speed_down );
        speedText = (TextView) findViewById( R.id.tv_speed );
        courseListContainer = (FrameLayout) findViewById( R.id.audio_course_list );
        toolbarView = (RelativeLayout) findViewById( R.id.toolbar_view );
        bottomBar = (RelativeLayout) findViewById( R.id.bottom_bar );
        audioNotice = (TextView) findViewById( R.id.audio_notice );
        // Top padding of the status bar height keeps the title bar below the status bar.
        toolbarView.setPadding( 0, PlayerUtils.getStatusBarHeight( this ), 0, 0 );
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerAudioView
                .getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The player area fills the width, and its height comes from
        // ScreenSizeUtil.getScaledWidth.
        params.height = ScreenSizeUtil.getScaledWidth( this );
        courseListWidget = new CourseVideoListView( this );
        courseListContainer.addView( courseListWidget );
        playerTitleBar = new TitleBarView( this );
        playerTitleBar.showPrimaryPanel();
        playerTitleBar.avChangeCheck.setChecked( true );
        toolbarView.addView( playerTitleBar );
        playerControls = new PlayerBottomBar( this );
        playerControls.showPlayState();
        // INVISIBLE hides the extra view but keeps its space in the bar's layout.
        playerControls.extraView.setVisibility( View.INVISIBLE );
        bottomBar.addView( playerControls );
    }

    private class MusicServiceConnection implements ServiceConnection {
        public void onServiceDisconnected( ComponentName compname ) {
        }

        public void onServiceConnected( ComponentName compname, IBinder service ) {
            MusicPlayerService.PlayerBinder playerBinder = (MusicPlayerService.PlayerBinder) service;
            musicService = playerBinder.getService();
            // Playback begins only when both the picked video from the intent and the parts from
            // initData are present.
            if ( currentVideo != null && videoParts != null ) {
                playVideo( currentVideo );
            }
        }
    }

    /**
     * Requires a connected musicService: history for the outgoing video is recorded before it is
     * replaced, and the resume position is set before startPlayback so the service starts from it.
     */
    final void playVideo( Video picked ) {
        if ( currentVideo != null ) {
            CourseHistorySync.recordHistory( musicService.getDuration(), currentVideo.getCwID(),
                    currentVideo.getVideoID() );
        }
        currentVideo = picked;
        if ( currentVideo != null && courseInfo != null ) {
            seekToLastPosition( currentVideo );
            playerTitleBar.titleView.setText( currentVideo.getVideoName() );
            musicService.startPlayback( courseInfo.getCwareID(), currentVideo, currentVideo.getVideoName(), courseInfo.getLogo(),
                    CourseAudioPlayerActivity.class );
            // The part index lets the list widget select the matching row.
            int listIndex = VideoPositionUtil.findPartIndex( this.videoParts, currentVideo.getVideoID() );
            audioNotice.setText( "音频正在加载中..." );
            audioNotice.setVisibility( View.VISIBLE );
            courseListWidget.selectVideo( currentVideo.getVideoID(), listIndex );
        } else {
            audioNotice.setText( "课程数据异常" );
            audioNotice.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Float concatenation gives "1.0X" for 1.0F and "1.5X" for 1.5F.
     */
    private void updateSpeedText( float speed ) {
        speedText.setText( speed + "X" );
    }

    // Resume from the position passed in, else from the saved history
    private void seekToLastPosition( Video video ) {
        // A positive seekPosition is used once and then cleared, so later calls use saved history.
        if ( seekPosition > 0 ) {
            if ( musicService != null ) {
                musicService.setStartPosition( seekPosition );
                seekPosition = 0;
            }
        } else {
            // With no one-shot position, the last end position saved for this course and video is
            // used.
            int lastPosition = CourseHistoryDao.getLastEndPosition( courseCw.getCwID(), video.getVideoID() );
            if ( musicService != null ) {
                musicService.setStartPosition( lastPosition );
            }
        }
    }

    /**
     * No base title bar is created; the title area is the TitleBarView added in initViews.
     */
    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
