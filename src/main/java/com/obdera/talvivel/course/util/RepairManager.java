/*
 * Repairs a downloaded media file in the background while a loading dialog shows. startRepair
 * picks the source URL and stores it with the download path in fields that RepairRunnable reads on
 * a new thread. RepairRunnable reports back through RepairHandler, which closes the dialog and
 * calls the callback.
 */
package com.obdera.talvivel.course.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.login.ui.view.LoadingDialog;

/**
 * 下载修复
 *
 */
public class RepairManager {

	Handler handler = new RepairHandler(this);
	String downloadPath;
	String videoUrl;
	Context context;

	private LoadingDialog loadingDialog;
	RepairCallback resultHandler;

    protected Runnable repairTask = new RepairRunnable(this);

    /**
	 * 开始文件修复
	 */
	public void startRepair(Video video, Context context,
                            RepairCallback resultHandler) {
		this.context = context;
		this.resultHandler = resultHandler;
		// A null video does nothing: no dialog, no thread, and the callback is never called.
		if (video != null) {
			showLoading("");
			String videoUrl = "";
			int mediatyep = video.getMediaType();
			// 0 为视频，其余为音频
			if (mediatyep == 0) {
				videoUrl = video.getVideoHDUrl();
				if (TextUtils.isEmpty(videoUrl)) {
					videoUrl = video.getVideoUrl();
				}
			} else {
				videoUrl = video.getAudioUrl();
			}
			downloadPath = video.getDownloadPath();
			this.videoUrl = videoUrl;
			new Thread(repairTask).start();
		}
	}

	/**
	 * 显示加载中动画
	 * 
	 * @param message
	 *            显示的信息
	 * 
	 */
	public void showLoading(String message) {
		if (message == null || message.length() == 0) {
			message = "正在修复文件...";
		}

		if (loadingDialog != null) {
			loadingDialog.setMessage(message);
			loadingDialog.setHorizontal(false);
			loadingDialog.show();
		} else {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.setMessage(message);
			loadingDialog.setHorizontal(false);
			loadingDialog.show();
		}
	}

	/**
	 * 关闭加载中动画
	 * 
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference makes the next showLoading build a new dialog with the
			// context of the latest startRepair.
			loadingDialog = null;
		}
	}

	public interface RepairCallback {
		void onSuccess(); // 修复成功
	}
}
