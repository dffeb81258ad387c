/*
 * Wraps one video download in the engine's base task and reports its state to a UI Handler as
 * messages whose map always carries the download key under "downloadIndex". Each call to
 * checkProgress compares downloadedSize with the last seen value. It posts a progress message
 * unless one is already queued, and turns a long run of checks without growth into a stall error.
 * Once the total size is reached, it lets progressListener verify the file before posting done or
 * error. reportProgress tells the listener the total size and posts progress on the same rule.
 */
package com.obdera.classroom.cwarepackage.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class VideoDownloadTask extends download.engine.core.task.BaseDownloadTask {
	private Handler handler;
	private base.module.download.task.DownloadKey key;
	private Map<String, Object> params = null;
	private download.engine.core.api.DownloadListener progressListener;
	private int stallCount = 0;
	private int lastDownloadSize = 0;
	private String tag = "";
	private boolean resumable = false;
	private String courseId = "";
	private String userId="";

	public VideoDownloadTask(Context context, Handler handler, String url,
			String path, int size, String name, base.module.download.task.DownloadKey key,
			download.engine.core.api.DownloadListener progressListener,
			base.module.download.task.DownloadItem task, boolean resumable,
			String courseId,String userId) {
		this.context = context;
		this.key = key;
		this.handler = handler;
		this.downloadTask = task;
		this.url =url;
		this.path = path;
		this.resumable = resumable;
		this.courseId = courseId;
		this.userId = userId;
		// The local name is fixed and does not depend on the rest of name; name must be non-null.
		if (name.contains(".zip")) {
			this.fileName = "videofile.zip";
		} else {
			this.fileName = "videofile";
		}
		this.fileSize = size;
		this.progressListener = progressListener;
	}

	/**
	 * The caller's map is changed in place by adding the key, and a null map sends nothing.
	 */
	private void postMessage(Map<String, Object> map, int msgWhat) {
		if (map == null)
			return;
		Message msg = new Message();
		msg.what = msgWhat;
		map.put("downloadIndex", key);
		msg.obj = map;
		handler.sendMessage(msg);
	}

	/**
	 * stallCount resets whenever downloadedSize has grown. It only rises on checks that are not
	 * stopped, have no pending progress message and are below 100 percent, so the 601st such check
	 * in a row posts ERROR_STALLED and stops the task.
	 */
	@Override
	public void checkProgress() throws Exception {
		int downloaded = this.downloadedSize;
		if(downloaded>lastDownloadSize){
			stallCount=0;
			lastDownloadSize=downloaded;
		}
		// A stopped task posts no progress, but the completion check further down still runs.
		if(stopped) {
			running = false;
		} else if (handler
				.hasMessages(DownloadManager.MSG_PROGRESS) || percent >= 100) {

		} else {
			stallCount++;
			params = new HashMap<String, Object>();
			// 下载量长时间没有增长，按卡住处理
			if(lastDownloadSize==this.downloadedSize&&
					stallCount>600){
				params.put("errorType", DownloadManager.ERROR_STALLED);
				postMessage(params, DownloadManager.MSG_ERROR);
				running = false;
				stop(true);
			}else{
				params.put("downloadSize", this.downloadedSize);
				params.put("size", getTotalSize());
				params.put("percent", percent);
				postMessage(params, DownloadManager.MSG_PROGRESS);
			}
		}
		// Uses >= so a download that overshoots the expected size still finishes.
		if (this.downloadedSize >= getTotalSize()) {
			params = new HashMap<String, Object>();
			params.put("downloadSize", this.downloadedSize);
			params.put("size", getTotalSize());
			boolean failed = false;
			// 下载完成后由progressListener检查文件
			// progressListener为空或返回false时发送下载完成，否则发送错误
			if (progressListener != null) {
				failed=progressListener.hasError(localFile, key);
			}
			// A failed file check posts MSG_ERROR with errorType 11 instead of MSG_DONE; in both
			// cases the task then stops.
			if(failed)
			{
				params.put("errorType", 11);
				postMessage(params, DownloadManager.MSG_ERROR);
			}else{
				postMessage(params, DownloadManager.MSG_DONE);
			}
			running =
				false;
			stop(true);
		}
	}

	@Override
	public void reportProgress() {
		if (progressListener != null)
			progressListener.onProgress(key, getTotalSize());
		// Posting only when no progress message is pending keeps the handler queue from filling
		// with duplicates.
		if(!handler.hasMessages(DownloadManager.MSG_PROGRESS)){
			params=new HashMap<String,Object>();
			params.put("downloadSize", downloadedSize);
			params.put("size", getTotalSize());
			params.put("percent", percent);
			postMessage(params, DownloadManager.MSG_PROGRESS);
		}
	}

	public base.module.download.task.DownloadKey getKey() {
		return key;
	}
}
