/*
 * Singleton that sends locally stored study records in batches, one task at a time. upload() reads
 * the store and builds per-category batch tasks in the order qz, cware, cwareNew, then starts the
 * first. Each task is given an UploadHandler, which starts the next queued task on messages 1001
 * or 1003. saveRecord stores a single record and, when online, also sends it at once through
 * RecordUploader.
 */
package com.obdera.datamanager;

import android.os.Handler;

import com.obdera.datamanager.bean.UploadRecord;
import com.obdera.datamanager.bean.UserSession;
import com.obdera.datamanager.db.LocalUploadStore;
import com.obdera.datamanager.upload.RecordUploader;
import com.obdera.datamanager.upload.UploadTask;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtils2;

import java.util.EmptyStackException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上传类，负责上传做题记录和课件学习记录
 */
public class DataUploader {

	public static DataUploader instance;
	UploadTask currentTask;
	BlockingQueue<UploadTask> uploadQueue;
	private Handler handler = new UploadHandler(this);
	/**
	 * Only used to decide whether the store holds anything at all.
	 */
	private List<UploadRecord> pendingGroups;

	// 清除上传队列
	public void clearQueue() {
		if (uploadQueue != null) {
			uploadQueue.clear();
		}
	}

	// 上传数据
	public void upload() {
		Logger.info("upload", "upload data");
		pendingGroups = LocalUploadStore.queryAll();
		if (pendingGroups != null && pendingGroups.size() > 0) {
			// Each call replaces the queue, so tasks still waiting in an earlier queue are no
			// longer started by the handler.
			uploadQueue = new LinkedBlockingDeque<UploadTask>();
			// 1.上传qz
			uploadCategory("qz");
			// 2.上传cware
			uploadCategory("cware");
			// 3.上传cware(新)
			uploadCategory("cwareNew");
			// 启动上传队列
			try {
				if (uploadQueue.size() > 0) {
					currentTask = uploadQueue.poll();
					currentTask.start();
				}
			} catch (EmptyStackException e) {
				Logger.error("UploadData", "queue is empty");
			}
		}
	}

	public static DataUploader getInstance() {
		if (instance == null) {
			instance = new DataUploader();
		}
		return instance;
	}

	public void registerCallback(String key, UploadCallback callback) {
		if (callback != null) {
			CallbackRegistry.getInstance().addCallback(key, callback);
		}
	}

	public void saveRecord(UploadRecord record) {
		LocalUploadStore.insert(record);
		boolean netStatus = NetworkUtils2
				.isConnected(BaseVolleyApplication.mContext);
		if (netStatus) {
			new RecordUploader(record, null).start();
		}
	}

	// 上传指定的type的内容
	private void uploadCategory(String category) {
		List<UploadRecord> uploadRecordList = LocalUploadStore
				.queryByType(category);
		if (uploadRecordList.size() > 0) {
			// The callback registered under "qz" is notified with an empty string for every
			// category that has records.
			UploadCallback callback = CallbackRegistry
					.getInstance().getCallback("qz");
			// 通知qz回调
			callback.onUpload("");
			// Batch count example: 45 records gives 45 / 20 = 2 plus 1 for the remainder of 5, so
			// three queries with ranges 0–19, 20–39 and 40–59, passed as strings.
			if (uploadRecordList.size() < 20) {
				// 少于20条，直接上传
				enqueueBatch(uploadRecordList, category);
			} else {
				// 不少于20条，每批20条分批上传
				// 批次数为总数除以20，有余数再加一
				int batchTimes = uploadRecordList.size() / 20;
				if (uploadRecordList.size() % 20 > 0) {
					batchTimes += 1;
				}
				int start = 0;
				int end = 19;
				for (int i = 0; i < batchTimes; i++) {
					List<UploadRecord> modelsTemp = LocalUploadStore
							.queryRange(category, String.valueOf(start), String.valueOf(end));
					enqueueBatch(modelsTemp, category);
					start = end + 1;
					end = end + 20;
				}
			}
		} else {
			Logger.info("UploadData", "没有" + category
					+ "数据");
		}
	}

	/**
	 * guids is filled by buildUploadJson in the same order as models and is handed to the task
	 * with the batch record. The status is empty for qz and "0" for the other categories.
	 */
	private void enqueueBatch(List<UploadRecord> models, String category) {
		String[] guids = new String[models.size()];
		UploadRecord uploadRecord = new UploadRecord();
		if (category.equals("qz")) {
			uploadRecord.setStatus("");
		} else {
			uploadRecord.setStatus("0");
		}
		uploadRecord.setType(category);
		uploadRecord
				.setUserId(UserSession.getInstance().getUserId());
		uploadRecord.setContent(buildUploadJson(models,
				guids));
		UploadTask task = new UploadTask(handler, guids,
				uploadRecord);
		uploadQueue.add(task);
	}

	/**
	 * Builds {"guidList":[{"guid":..., field: content}]}, with the field name chosen by record
	 * type; an unknown type gets only its guid. An empty list returns "". A JSONException still
	 * adds that record's partly filled object.
	 */
	private String buildUploadJson(List<UploadRecord> models, String[] guids) {
		String json = "";
		if (models.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < models.size(); i++) {
				UploadRecord model = models.get(i);
				JSONObject jObject = new JSONObject();
				guids[i] = model.getGuid();
				try {
					jObject.put("guid", model.getGuid());
					if (model.getType().equals("qz")) {
						jObject.put("paperScores", model.getContent());
					} else if (model.getType().equals("cware")) {
						jObject.put("studyKcjyTime", model.getContent());
					} else if (model.getType().equals("cwareNew")) {
						jObject.put("studyVideoJson", model.getContent());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jObject);
			}
			JSONObject mainObject = new JSONObject();
			try {
				mainObject.put("guidList", jsonArray);
				json = mainObject.toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return json;
	}
}
