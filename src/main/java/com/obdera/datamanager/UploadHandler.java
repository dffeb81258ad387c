/*
 * Drives the sequential upload queue. Messages 1001 and 1003 both take the next task from
 * DataUploader's queue and start it, so each posted message starts at most one more task; any
 * other code is ignored. Works directly on the uploader's package-private fields.
 */
package com.obdera.datamanager;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.log.Logger;

import java.util.EmptyStackException;

class UploadHandler extends Handler {
	UploadHandler(DataUploader uploader) {
		this.uploader=uploader;
	}

	final DataUploader uploader;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			if (uploader.uploadQueue != null) {
				try {
					if (uploader.uploadQueue.size() > 0) {
						uploader.currentTask = uploader.uploadQueue.poll();
						uploader.currentTask.start();
					}
				} catch (EmptyStackException e) {
					Logger.error("UploadData", "queue is empty");
				}
			}
			break;
		case 1003:
			if (uploader.uploadQueue != null) {
				try {
					if (uploader.uploadQueue.size() > 0) {
						uploader.currentTask = uploader.uploadQueue.poll();
						uploader.currentTask.start();
					}
				} catch (EmptyStackException e) {
					Logger.error("UploadData", "queue is empty");
				}
			}
			break;
		}
	}
}
