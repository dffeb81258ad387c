/*
 * Plays the videos of one course, either from a downloaded file or as an HLS stream, inside the
 * player shell it inherits from DLClassPlayerActivity. The course arrives as the "cware" intent
 * extra, and its ID keys every VideoDao, CourseInfoDao and CourseHistoryDao lookup. Chapters are
 * requested over the network through CourseFactory with chapterCallback, while loadCourseData
 * reads the locally stored parts and course info and shows a notice dialog when they are missing.
 * Every play request ends in dispatchPlayback, which picks local decoding or a streaming quality.
 * onStop records the play position for the current video and uploads history, and onErrorCode
 * turns player error codes into an online fallback, a background repair, or a screen showing the
 * play address.
 */
package com.obdera.talvivel.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.log.Logger;
import app.common.ui.ToastUtils;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerControlLayout;
import com.obdera.player.playerui.VideoTitleBarLayout;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.app.helper.PermissionCallback;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.CourseInfo;
import com.obdera.talvivel.course.entity.LastVideo;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.CourseHistoryDao;
import com.obdera.talvivel.course.service.CourseInfoDao;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.service.VideoDao;
import com.obdera.talvivel.course.util.CourseHistorySync;
import com.obdera.talvivel.course.util.CoursePlayerDownloadUtil;
import com.obdera.talvivel.course.util.HlsUrlBuilder;
import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;
import com.obdera.talvivel.course.widget.CourseVideoListView;
import com.obdera.talvivel.course.widget.PlayerBottomBar;
import com.obdera.talvivel.course.widget.StartView;
import com.obdera.talvivel.course.widget.TitleBarView;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.talrivel.talvivel.R;
import course.request.CourseApiType;
import app.course.factory.CourseFactory;
import app.common.ui.ActivityUtils;
import app.media.MediaItem;
import player.callback.PlayHistoryListener;
import player.settings.PlayerSettings;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class CoursePlayerActivity extends DLClassPlayerActivity implements PermissionCallback {
    StartView startView;
    TitleBarView titleBar;
    PlayerBottomBar playerUi;
    /**
     * The chapter list view built in initPlayerView and added to bottomLayout; besides the list,
     * it shows loading and error text and teacher info.
     */
    CourseVideoListView bottomBar;

    /**
     * Set from the "cware" intent extra; its getCwID value is the course key passed to every DAO
     * and history call here.
     */
    CourseCw courseCw;
    /**
     * Loaded from CourseInfoDao in loadCourseData; dispatchPlayback refuses to play anything while
     * it is null.
     */
    CourseInfo courseInfo;
    /**
     * History record read by loadLastVideo; downloadVideo falls back to it when no video is
     * current.
     */
    LastVideo lastVideo;
    /**
     * End position from the last session, looked up per course and video by restoreLastPosition.
     */
    private int lastPosition = 0;

    /**
     * Read by refreshData, loadCourseList, onStop, clearCache, finishAndStartMusic and
     * onErrorCode; each of them checks it for null, or passes it to code that does.
     */
    Video currentVideo = null;
    private ConfirmDeleteDialog noticeDialog;

    private LocalBroadcastManager broadcastManager;
    private CourseFactory chapterTask;
    private RequestParams chapterRequest;

    ArrayList<VideoPart> videoParts;
    private LoadingDialog loadingDialog;
    /**
     * 0 when the extra is absent; loadCourseData treats 1 as a request to play the intent's
     * "video" extra as soon as local data is loaded.
     */
    private int type;
    private boolean isInitialized = false;
    /**
     * Error code 102 in onErrorCode, which switches the current video to online playback; 103
     * starts the local repair path.
     */
    public static final int UPADTE_SUC = 102;
    public static final int UPADTE_FAL = 103;

    /**
     * Built with this activity.
     */
    Handler handler = new RepairResultHandler(this);
    /**
     * Returned by isAudioMode; starts false.
     */
    private boolean isLocalPlay = false;
    /**
     * Set by clearCache just before downloadRunnable is started, together with downloadPath.
     */
    String playUrl;
    String downloadPath;
    String chapterDataError = "获取章节数据失败，请检查";

    /**
     * Built once with this activity; clearCache runs it on a new Thread each time a repair starts.
     */
    protected Runnable downloadRunnable = new PlayerRepairRunnable(this);

    /**
     * 处理创建实例时携带的数据
     */
    @Override
    protected void initPlayerListeners() {
        // courseCw stays null if "cware" is missing; requestChapters checks for that before
        // building a request.
        Intent intent = getIntent();
        courseCw = (CourseCw) intent.getSerializableExtra("cware");
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected PlayHistoryListener createHistoryListener() {
        // No listener is supplied; play position is instead written through CourseHistorySync in
        // onStop.
        return null;
    }

    /**
     * 释放资源
     */
    @Override
    protected void releaseResources() {
        chapterRequest = null;
        chapterTask = null;
        // Pairs with the EventBus registration made in restoreState.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void onPlayStarted() {
        playerUi.dismissPopups();
    }

    @Override
    protected void onPlayPaused() {

    }

    /**
     * 恢复状态
     */
    @Override
    protected void restoreState() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Hands the download utility the broadcast manager and downloadCallback; onPause calls its
        // unregisterReceiver to match.
        CoursePlayerDownloadUtil.getInstance().init(broadcastManager, downloadCallback);
        EventBus.getDefault().register(this);

    }

    /**
     * 播放下一讲
     */
    @Override
    protected void refreshData() {
        if (currentVideo != null) {
            // The next video is found from the current video's ID within this course, with the
            // same "0" argument that every VideoDao call in this class passes.
            Video nextVideo =
                    VideoDao.findNextVideo(currentVideo.getVideoID(), courseCw.getCwID(), "0");
            // A null result means the current video is the last one. Otherwise the next video goes
            // through videoCallback, the same callback the chapter list and title bar use for a
            // selection.
            if (nextVideo == null)
                this.showMessage("已经是最后一讲了");
            else
                videoCallback.onResult(nextVideo);

        }
    }

    /**
     * 重新播放当前视频
     */
    @Override
    protected void loadCourseList() {
        // With no current video, dispatchPlayback still checks courseInfo but then plays nothing.
        dispatchPlayback(currentVideo);
    }

    /**
     * 设置标题并请求章节数据
     */
    @Override
    protected void loadData() {
        titleBar.subtitleView.setText(courseCw.getSelCourseTitle());
        // Screen rotation is locked while the audio-play setting is on, before the chapter request
        // starts.
        orientationManager.setOrientationLocked(PlayerSettings.getInstance().isPlayAudio());
        requestChapters();
    }


    /**
     * 加载回放首页 数据
     */
    final void loadCourseData() {
        // Skips all work when the host context is no longer active, since the method updates views
        // and may open a dialog.
        if(ActivityUtils.isInactive(hostContext))return;
        bottomBar.hideLoadingAndError();

        // Stored as an ArrayList because downloadVideo passes this list as a Serializable intent
        // extra.
        videoParts = (ArrayList<VideoPart>) VideoDao.loadVideoParts(courseCw.getCwID(), "0");
        courseInfo = CourseInfoDao.findCourseInfo(courseCw.getCwID());
        // Logged-in users have their resume point fetched remotely through
        // CoursePlayerDataCallback. Guests get the locally stored last video straight away.
        if (PageExtra.isLogin()) {
            CourseHistorySync.fetchNextBeginTime(courseCw.getCwID(), new CoursePlayerDataCallback(this));
        } else {
            loadLastVideo();
        }

        // Three outcomes: parts and course info both present fill the list, start image and
        // teacher info; parts without course info open the notice dialog; no parts opens the
        // dialog and shows the offline error text.
        if (videoParts != null && videoParts.size() > 0) {
            bottomBar.setVideoParts(videoParts);
            if (courseInfo != null) {
                startView.loadStartImage(courseInfo.getLogo());
                bottomBar.setTeacherInfo(courseInfo.getTName(), courseInfo.getTCareer());
            } else {
                showNoticeDialog();
            }
        } else {
            showNoticeDialog();
            bottomBar.showErrorText("获取本地章节数据失败，请联网重试");
        }

        // Type 1 plays the video passed in the intent through the normal selection callback, once
        // parts and course info have been read.
        if (type == 1) {
            Video video = (Video) getIntent().getSerializableExtra("video");
            if (video != null) {
                videoCallback.onResult(video);
            }

        }
    }


    /**
     * 加载上一次播放的视频
     */
    final void loadLastVideo() {
        // A definition of 2 labels the resume entry as audio; any other value labels it as video.
        // Nothing is shown if the video is no longer found for this course.
        lastVideo = CourseHistoryDao.getLastVideo(courseCw.getCwID());
        if (lastVideo != null) {
            MediaItem mediaItem = VideoDao.findVideo(lastVideo.getVideoID(), courseCw.getCwID(), "0");
            if (mediaItem != null) {
                String typeText = lastVideo.getDifinition() == 2 ? "音频" : "视频";
                startView.setLastVideo(mediaItem.getVideoName(), typeText);
            }
        }
    }

    /**
     * 初始化页面控件
     */
    @Override
    protected void initPlayerView() {
        bottomBar = new CourseVideoListView(this);
        // videoCallback is shared with the title bar, so a pick from either list follows the same
        // play path.
        bottomBar.setCourseItemCallback(videoCallback);
        bottomBar.setDownloadClick(new VideoDownloadClickListener(this));
        bottomBar.setBtnShare(new CourseShareClickListener(this));
        bottomLayout.addView(bottomBar);

    }


    final void requestChapters() {
        if (courseCw != null) {
            // The request carries only the course ID; the result is delivered to chapterCallback.
            chapterRequest = CourseApiType.VIDEO_CHAPTER;
            chapterRequest.put("cwID", courseCw.getCwID());
            chapterTask = new CourseFactory(chapterRequest, chapterCallback);
            chapterTask.load();
        }
    }

    /**
     * 初始化加载数据相关监听
     */
    @Override
    protected void initDataListeners() {
        // The start view's history click and the list's retry button are wired here, after
        // initPlayerView has created bottomBar.
        startView.setHistoryClickListener(new VideoDefinitionClickListener(this));
        bottomBar.setRetryClickListener(new PlayerRefreshClickListener(this));
    }

    /**
     * 创建开始view
     */
    @Override
    protected DLStartView createStartView() {
        // Kept in a field so loadCourseData and loadLastVideo can set its image and resume text,
        // and dispatchPlayback can hide it when playback starts.
        startView = new StartView(this);
        return startView;
    }

    /**
     * 创建控制器
     * 【相关监听代码】
     */
    @Override
    protected PlayerControlLayout createControlListener() {
        playerUi = new PlayerBottomBar(this);
        // The control bar's extra button is given the orientation listener, and quality changes
        // from the bar go to dfChangeListener.
        playerUi.extraView.setOnClickListener(new CoursePlayerOrientationListener(this));
        playerUi.setDfChangeLisener(dfChangeListener);
        return playerUi;
    }

    /**
     * 创建标题
     */
    @Override
    protected VideoTitleBarLayout createTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.showSecondaryPanel();
        titleBar.setCourseItemCallback(videoCallback);
        // The check box is set to false before its listener is attached, so this initial state
        // does not trigger the listener; the control is then hidden.
        titleBar.avChangeCheck.setChecked(false);
        titleBar.avChangeCheck.setOnCheckedChangeListener(new com.obdera.talvivel.course.activity.CheckChangeListener(this));
        titleBar.videoListButton.setOnClickListener(new ChapterListClickListener(this));
        titleBar
                .hideAvChange();
        return titleBar;
    }

    /**
     * 显示播放器的舞台类型变化。
     *
     * @param fullScreen 是否变为全屏显示
     */
    @Override
    protected void setFullScreen(boolean fullScreen) {
        // Only leaving full screen does anything: open quality popups and the title bar's video
        // list are closed. Entering full screen changes nothing here.
        if (!fullScreen) {
            if (playerUi != null)
                playerUi.dismissPopups();
            if (titleBar != null)
                titleBar.dismissVideoList();
        }
    }

    /**
     * 下载
     */
    public void downloadVideo() {
        // Does nothing until videoParts has been loaded. The subject-name event is sent only when
        // a subject name exists, while the course and teacher event is always sent.
        if (videoParts != null) {
            String subjectName = PageExtra.getEduSubjectName();
            if (!TextUtils.isEmpty(subjectName)) {
                AnalyticsTracker.trackEventWithParam("点击课程详情-下载", "所属分类", subjectName);
            }
            AnalyticsTracker.trackEventWithParams("点击课程详情-下载", "课程名称", courseCw.getSelCourseTitle(), "讲师名称", courseCw.getTName());
            Intent intent = new Intent(this, com.obdera.talvivel.course.activity.CourseDownLoadActivity.class);
            intent.putExtra("cware", courseCw);
            intent.putExtra("videoParts", videoParts);
            // The download screen is given the current video, or else the last-played video looked
            // up again from history; if there is neither, no "video" extra is sent. The request
            // code is 1.
            if (currentVideo != null) {
                intent.putExtra("video", currentVideo);
            } else if (lastVideo != null)
                intent.putExtra("video", VideoDao.findVideo(lastVideo.getVideoID(), courseCw.getCwID(), "0"));
            startActivityForResult(intent, 1);
        }
    }


    /**
     * 是否是音频模式
     */
    @Override
    protected boolean isAudioMode() {
        // 是否是音频模式
        return isLocalPlay;
    }

    @Override
    protected void onPause() {
        // Undoes the receiver setup done through init in restoreState before the base pause runs.
        CoursePlayerDownloadUtil.getInstance().unregisterReceiver();
        super.onPause();
    }

    /**
     * 当离开当前播放器界面时会自动调用
     */
    @Override
    protected void onStop() {
        Logger.log("CourseHistoryPrvider", getPlayPosition() + ">>>>>");
        // Position is recorded only when both a course and a video are known. The upload runs on
        // every stop. super.onStop() stops the player, whose position then reads 0, so it comes
        // after the position is recorded.
        if (currentVideo != null && courseCw != null) {
            CourseHistorySync.recordHistory(getPlayPosition(),
                    courseCw.getCwID(), currentVideo.getVideoID());
        }
        CourseHistorySync.uploadHistory();
        super.onStop();
    }

    /**
     * 分发播放请求
     *
     * @param video
     */
    private void dispatchPlayback(Video video) {
        // Without course info nothing plays, not even a downloaded file, because the stream URLs
        // are built from courseInfo's cware ID.
        if (courseInfo == null) {
            reportError(false, "课程数据异常");
            return;
        }

        if (video != null) {
            if (startView != null) {
                startView.setVisibility(View.GONE);
            }

            // Local decoding is used only when the download status is 1 and the media type is 0.
            // The quality label is hidden then, since a file has one fixed quality. Any other pair
            // streams over HLS: a definition setting of 1 tries HD, 0 plays normal quality, and
            // any other value plays nothing.
            if (video.getDownloadStatus() == 1 && video.getMediaType() == 0) {//正常视频
                restoreLastPosition(video);
                startLocalDecode(video.getDownloadPath(), video.getVideoName());
                playerUi.definitionText.setVisibility(View.GONE);
            } else {
                playerUi.definitionText.setVisibility(View.VISIBLE);
                int definition = PlayerSettings.getInstance().getPlayerDefinition();
                if (1 == definition) {
                    playPreferredVideo(video);
                } else if (definition == 0) {
                    playNormalVideo(video);
                }

            }
        }
    }

    /**
     * 播放普通视频
     */
    final void playNormalVideo(Video video) {
        // The video URL only gates playback; the stream address itself is built from the cware ID,
        // the video ID, quality "0" and "flash_g".
        if (!TextUtils.isEmpty(video.getVideoUrl())) {
            restoreLastPosition(video);
            String playUrl = HlsUrlBuilder.buildHlsUrl(courseInfo.getCwareID(), video.getVideoID(), "0", "flash_g");
            startPlayHls(playUrl, video.getVideoName());
        } else {
            ToastUtils.show(this, "还没有视频,请切换到音频");
        }

    }

    /**
     * 播放高清视频
     *
     * @param video
     */
    final void playPreferredVideo(Video video) {
        // Falls back step by step: HD stream with quality "1" if an HD URL exists, else a normal
        // stream with "0" and a toast, else a toast asking to switch to audio.
        if (!TextUtils.isEmpty(video.getVideoHDUrl())) {//有高清地址
            restoreLastPosition(video);
            String playUrl = HlsUrlBuilder.buildHlsUrl(courseInfo.getCwareID(), video.getVideoID(), "1", "flash_g");
            startPlayHls(playUrl, video.getVideoName());
        } else if (!TextUtils.isEmpty(video.getVideoUrl())) {//有不高清
            ToastUtils.show(this, "还没有高清视频,已默认播放清晰视频");
            restoreLastPosition(video);
            String playUrl = HlsUrlBuilder.buildHlsUrl(courseInfo.getCwareID(), video.getVideoID(), "0", "flash_g");
            startPlayHls(playUrl, video.getVideoName());
        } else {
            ToastUtils.show(this, "还没有视频,请切换到音频");
        }
    }

    /**
     * 恢复到最后一次的播放
     */
    private void restoreLastPosition(Video video) {
        // Must run before startLocalDecode or startPlayHls so the base player already has the
        // resume position when playback begins.
        lastPosition =
                CourseHistoryDao.getLastEndPosition(
                        courseCw.getCwID(), video.getVideoID());
        setLastPosition(lastPosition);
    }


    /**
     * 播放选择的视频
     */
    final void playSelectedVideo(Video video) {
        dispatchPlayback(video);
    }



    public void showLoadingDialog(String msg) {
        if(ActivityUtils.isInactive(hostContext))return;

        // Null or empty text is replaced by the default repair message, which clearCache relies on
        // when it passes "".
        if (msg == null || msg.length() == 0) {
            msg = "正在修复文件...";
        }
        if (isFinishing()) {
            return;
        }
        // An existing dialog is reused and just gets its text updated; otherwise a new one is
        // made.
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

    public void hideLoadingDialog() {
        if(ActivityUtils.isInactive(hostContext))return;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared after dismissal, so the next show builds a fresh dialog.
            loadingDialog = null;
        }
    }

    private void redownloadLocalVideo() {
        // The error is always reported first. A downloaded current video (status 1) is then
        // repaired through clearCache, any other current video gets a second error asking for a
        // manual re-download, and a null video gets nothing more.
        reportError(false, "获取本地秘钥失败，正在重新下载");
        if ((currentVideo != null) && (currentVideo.getDownloadStatus() == 1))
            clearCache();
        else if (currentVideo != null)
            reportError(false, "文件状态异常，请到我的下载删除重新下载");
    }

    /**
     * 修复本地文件：在后台重新下载当前视频或音频
     */
    @Override
    protected void clearCache() {
        AnalyticsTracker.trackEventWithParam("离线播放失败", "失败原因", "修复文件");
        if (currentVideo != null) {
            showLoadingDialog("");
            String videoHDUrl;
            // Media type 0 downloads the HD URL, falling back to the normal URL when the HD one is
            // empty; any other media type downloads the audio URL.
            if (currentVideo.getMediaType() == 0) {
                videoHDUrl = currentVideo.getVideoHDUrl();
                if (TextUtils.isEmpty(videoHDUrl)) {
                    videoHDUrl = currentVideo.getVideoUrl();
                }
            } else {
                videoHDUrl = currentVideo.getAudioUrl();
            }
            downloadPath = currentVideo.getDownloadPath();
            playUrl = videoHDUrl;
            new Thread(downloadRunnable).start();
        }
    }

    final void finishAndStartMusic() {
        // finish only schedules the teardown, so getPlayPosition below still reads the live
        // position. The bundle is posted on EventBus under the tag "start_music".
        finish();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cware", courseCw);
        bundle.putSerializable("video", currentVideo);
        bundle.putInt("position", getPlayPosition());
        EventBus.getDefault().post(bundle, "start_music");
    }

    @Override
    public void onGranted() {
        // Granted permission and systems below M both go straight to downloadVideo; only a refusal
        // shows the storage tip.
        downloadVideo();
    }

    @Override
    public void onNotAllow() {
        ToastUtils.show(this, getString(R.string.talvivel_edu_want_get_the_store_tips));
    }

    @Override
    public void onSystemVersionBelowM() {
        downloadVideo();
    }

    private void showNoticeDialog() {
        if(ActivityUtils.isInactive(hostContext))return;
        // The dialog is built and configured once; later calls only show it again if it is hidden.
        // Its single button is relabelled as close and uses CloseClickListener.
        if (noticeDialog == null) {
            noticeDialog = new ConfirmDeleteDialog(CoursePlayerActivity.this);
            noticeDialog.show();
            noticeDialog.getContentView().titleView.setVisibility(View.GONE);
            noticeDialog.getContentView().messageView.setText(R.string.course_dialog_msg);
            noticeDialog.getContentView().cancelView.setVisibility(View.GONE);
            noticeDialog.getContentView().confirmView.setText(R.string.close);
            noticeDialog.getContentView().confirmView
                    .setOnClickListener(new CloseClickListener(this));
        } else {
            if (!noticeDialog.isShowing()) {
                noticeDialog.show();
            }
        }
    }

    /**
     * These field initializers run at construction, before any lifecycle override, so
     * initPlayerView, createTitleBar, createControlListener and restoreState never see them as
     * null.
     */
    private PlayerBottomBar.DefinitionListener dfChangeListener = new QualityChangeListener(this);
    ResultListener<Video> videoCallback = new VideoSwitchCallback(this);
    private ResultCallback chapterCallback = new CourseDataCallback(this);
    private ResultListener downloadCallback=new ChapterLoadCallback(this);

    @Override
    protected void onErrorCode(int errorCode) {
        // 102: the current video's download status is set to 0 and it is replayed, so
        // dispatchPlayback takes the streaming branch (status 1, type 0 → status 0 → HLS). 103:
        // repair the local file. 109: open the play-address screen with the cware ID and video, if
        // both are known.
        switch (errorCode) {
            case UPADTE_SUC:
                AnalyticsTracker.trackEventWithParam("离线播放失败", "失败原因", "本地文件丢失");
                if (this.currentVideo != null) {
                    showMessage("获取本地文件失败，已自动切换在线播放");
                    this.currentVideo.setDownloadStatus(0);
                    this.videoCallback.onResult(this.currentVideo);
                }
                break;
            case UPADTE_FAL:
                redownloadLocalVideo();
                break;
            case 109:
                if (courseInfo != null && currentVideo != null) {
                    Intent intent = new Intent(hostContext, PlayerUrlActivity.class);
                    intent.putExtra("cwareID", courseInfo.getCwareID());
                    intent.putExtra("video", currentVideo);
                    startActivity(intent);
                } else
                    showMessage("初始化数据失败，无法查看播放地址");

                break;
            default:
                break;
        }
    }
}
