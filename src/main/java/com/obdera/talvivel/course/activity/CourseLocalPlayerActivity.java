/*
 * Plays a downloaded video through a player base class, leaving most of its hooks empty. loadData
 * depends on localVideo, which initPlayerListeners reads from the intent. It reads the saved end
 * position, starts local decoding of the downloaded file and gives the player a record listener.
 * onPause writes the current position back through CourseHistorySync. An UPADTE_FAL error code
 * goes through clearCache to refreshVideoList, which asks for chapter data for the video's cwID.
 * reloadDat sets downloadPath and playUrl before starting repairTask on a new thread, and the
 * loading dialog is shared with hideLoadingDialog.
 */
package com.obdera.talvivel.course.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerControlLayout;
import com.obdera.player.playerui.VideoTitleBarLayout;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.CourseHistoryDao;
import com.obdera.talvivel.course.util.CourseHistorySync;
import com.obdera.talvivel.course.widget.PlayerBottomBar;
import com.obdera.talvivel.course.widget.TitleBarView;
import com.obdera.talvivel.login.ui.view.LoadingDialog;

import app.course.factory.CourseFactory;
import course.request.CourseApiType;
import player.callback.PlayHistoryListener;

public class CourseLocalPlayerActivity extends DLClassPlayerActivity {

	/**
	 * Stays null if the intent has no "video" extra; loadData, onPause and reloadDat check for
	 * that.
	 */
	Video localVideo;

	/**
	 * downloadPath and playUrl are only set in reloadDat, just before repairTask starts on a
	 * background thread.
	 */
	String cWareId, downloadPath, playUrl;

	private int lastPosition;

	private TitleBarView titleBar;

	private PlayerBottomBar controlView;

	private LoadingDialog loadingDialog;

	private boolean repairing = false;

	Handler handler = new LocalPlayerHandler(this);

	@Override
	protected PlayerControlLayout createControlListener() {
		// Kept in a field because onPlayStarted dismisses its popups.
		controlView = new PlayerBottomBar(this);
		controlView.initViews();
		controlView.hideDefinitionText();
		return controlView;
	}

	@Override
	protected VideoTitleBarLayout createTitleBar() {
		titleBar = new TitleBarView(this);
		titleBar.initViews();
		titleBar.videoListButton.setVisibility(View.GONE);
		return titleBar;
	}

	@Override
	protected DLStartView createStartView() {
		return null;
	}

	@Override
	protected boolean isAudioMode() {
		return true;
	}

	@Override
	protected void initPlayerView() {
		
	}

	@Override
	protected void initPlayerListeners() {
		// Both extras are read here; loadData then depends on localVideo being set.
		localVideo = (Video) getIntent().getSerializableExtra("video");
		cWareId = getIntent().getStringExtra("cWareID");
	}

	public void hideLoadingDialog() {
		// The reference is cleared after dismissing, so the next showLoadingDialog builds a new
		// dialog.
		Dialog dialog = loadingDialog;
		if (dialog != null) {
			dialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	protected void initUi() {

	}

    @Override
	protected void onPlayStarted() {
		controlView.dismissPopups();
	}

	@Override
	protected void refreshData() {
		showMessage("视频播放完成");
		finish();
	}

	@Override
	protected void loadCourseList() {

	}

	@Override
	protected void clearCache() {
		// Logs the failure reason and then requests the chapter list again. redownloadOnKeyFailure
		// reaches this path.
		AnalyticsTracker.trackEventWithParam("离线播放失败", "失败原因", "修复文件");
		refreshVideoList();
	}

	@Override
	protected PlayHistoryListener createHistoryListener() {
		return null;
	}

	@Override
	protected void releaseResources() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the position on every pause so a later loadData can resume from it.
		if (localVideo != null) {
			CourseHistorySync.recordHistory(getPlayPosition(), localVideo.getCwID()
                    , localVideo.getVideoID());
		}
	}

	@Override
	protected void onPlayPaused() {

	}

	@Override
	protected void loadData() {
		if (localVideo != null) {
			// The resume point is handed to the player before local decoding starts.
			restoreLastPosition(localVideo);
			startLocalDecode(localVideo.getDownloadPath(), localVideo.getVideoName());
			initPlayerData();
		} else {
			showMessage("获取视频数据错误");
		}
	}

	@Override
	protected void restoreState() {

	}

	@Override
	protected void initDataListeners() {

	}

	private void redownloadOnKeyFailure() {
		reportError(false, "获取本地秘钥失败，正在重新下载");
		clearCache();
	}

	@Override
	protected void setFullScreen(boolean full) {

	}

	private void initPlayerData() {
		playerView.setVideoData(new PlayRecordListener(this));
	}

	@Override
	protected void onErrorCode(int errorCode) {
		switch (errorCode) {
		// Only UPADTE_FAL is handled; every other code is ignored.
		case UPADTE_FAL:
			redownloadOnKeyFailure();
			break;
		default:
			break;
		}
	}

	private void restoreLastPosition(Video localVideo) {
		// The value from CourseHistoryDao is cached in lastPosition and passed on to the base
		// player.
		lastPosition = CourseHistoryDao.getLastEndPosition(localVideo.getCwID(),
				localVideo.getVideoID());
		setLastPosition(lastPosition);
	}

	/** 刷新视频列表 */
	public void refreshVideoList() {
		// Unlike the other callers, this one dereferences localVideo without a null check.
		String cwId = localVideo.getCwID();
		if (!TextUtils.isEmpty(cwId)) {
			// VIDEO_CHAPTER is a static params object, so put changes the same instance on every
			// call.
			RequestParams chapterRequest = CourseApiType.VIDEO_CHAPTER;
			chapterRequest.put("cwID", cwId);
			new CourseFactory(chapterRequest, new VideoDataCallback(this)).load();
		}
	}

	/** 手动重新下载文件 */
	public void reloadDat() {
		if (localVideo != null) {
			// An empty message makes showLoadingDialog use its default repair text.
			showLoadingDialog("");
			String videoHDUrl = localVideo.getVideoHDUrl();
			// The HD URL is preferred, with the plain video URL as the fallback when it is empty.
			if (TextUtils.isEmpty(videoHDUrl)) {
				videoHDUrl = localVideo.getVideoUrl();
			}
			downloadPath = localVideo.getDownloadPath();
			playUrl = videoHDUrl;
			new Thread(repairTask).start();
		}
	}

	public static final int UPADTE_SUC = 102;
	public static final int UPADTE_FAL = 103;

	protected Runnable repairTask = new LocalPlayerRepairTask(this);


	public void showLoadingDialog(String message) {
		// Both null and "" get the default "正在修复文件..." text.
		if (message == null || message.length() == 0) {
			message = "正在修复文件...";
		}
		// Does nothing once the activity is finishing; otherwise it reuses the existing dialog or
		// creates one.
		if (!isFinishing()) {
			if (loadingDialog != null) {
				loadingDialog.setMessage(message);
				loadingDialog.setHorizontal(false);
				loadingDialog.show();
			} else {
				loadingDialog = new LoadingDialog(this);
				loadingDialog.setMessage(message);
				loadingDialog.setHorizontal(false);
				loadingDialog.show();
			}
		}
	}
}
