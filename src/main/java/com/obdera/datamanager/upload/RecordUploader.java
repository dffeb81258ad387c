package com.obdera.datamanager.upload;

import com.obdera.datamanager.UploadCallback;
import com.obdera.datamanager.bean.UploadRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one stored record at once, as a batch of one; the record stays in the store until the
 * server has taken it. The given callback, if any, hears the answer besides the one registered
 * for the record's type.
 */
public class RecordUploader {

    private final UploadRecord record;
    private final UploadCallback callback;

    public RecordUploader(UploadRecord record, UploadCallback callback) {
        this.record = record;
        this.callback = callback;
    }

    public void start() {
        UploadRecord batch = new UploadRecord();
        batch.setType(record.getType());
        batch.setUserId(record.getUserId());
        batch.setStatus("qz".equals(record.getType()) ? "" : "0");
        batch.setContent(toGuidList(record));
        new UploadTask(null, new String[]{record.getGuid()}, batch) {
            @Override
            void onAnswer(String response) {
                super.onAnswer(response);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }.start();
    }

    /** {"guidList":[{"guid":..., field: content}]}, the field named by the record's type. */
    static String toGuidList(UploadRecord record) {
        JSONObject item = new JSONObject();
        JSONObject main = new JSONObject();
        try {
            item.put("guid", record.getGuid());
            if ("qz".equals(record.getType())) {
                item.put("paperScores", record.getContent());
            } else if ("cware".equals(record.getType())) {
                item.put("studyKcjyTime", record.getContent());
            } else if ("cwareNew".equals(record.getType())) {
                item.put("studyVideoJson", record.getContent());
            }
            main.put("guidList", new JSONArray().put(item));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return main.toString();
    }
}
