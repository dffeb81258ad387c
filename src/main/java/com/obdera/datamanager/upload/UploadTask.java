/*
 * Sends one batch as a Volley form POST to the courseapi base URL plus UPLOAD_PATH. When a
 * response arrives, onAnswer deletes the batch's stored records if the JSON code is 1, tells the
 * callback registered for the type, and then signals 1001. On a network error only 1003 is
 * signalled, and the records stay. RecordUploader overrides onAnswer to add its own callback and
 * passes a null handler.
 */
package com.obdera.datamanager.upload;

import android.os.Handler;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.datamanager.CallbackRegistry;
import com.obdera.datamanager.UploadCallback;
import com.obdera.datamanager.bean.UploadRecord;
import com.obdera.datamanager.db.LocalUploadStore;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads one batch: the batch record's content is the {"guidList":[...]} of the stored records
 * named by guids. When the server answers with code 1 those records leave the store. The answer
 * goes to the callback registered for the batch's type; the handler then gets 1001 (answered) or
 * 1003 (failed) so that the next batch starts.
 */
public class UploadTask {

    static final String UPLOAD_PATH = "/mapi/course/saveBatchMessageB";

    /**
     * May be null, as it is from RecordUploader; finish then sends nothing.
     */
    private final Handler handler;
    private final String[] guids;
    private final UploadRecord batch;

    public UploadTask(Handler handler, String[] guids, UploadRecord batch) {
        this.handler = handler;
        this.guids = guids;
        this.batch = batch;
    }

    public void start() {
        String url = AppConfig.getInstance().getProperties().getProperty("courseapi") + UPLOAD_PATH;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onAnswer(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error("UploadTask", "upload failed: " + error);
                        finish(1003);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("guidList", batch.getContent());
                params.put("type", batch.getType());
                // A null userID or status is sent as ""; guidList and type are put as they stand.
                params.put("userID", batch.getUserId() == null ? "" : batch.getUserId());
                params.put("status", batch.getStatus() == null ? "" : batch.getStatus());
                return params;
            }
        };
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    void onAnswer(String response) {
        try {
            // optInt gives 0 for a missing or non-numeric code, so only an explicit 1 deletes.
            // Text that is not JSON throws, is logged, and the records stay.
            if (new JSONObject(response).optInt("code") == 1) {
                LocalUploadStore.delete(guids);
            }
        } catch (Exception e) {
            Logger.error("UploadTask", "bad answer: " + response);
        }
        // The registered callback hears every answer, including refused answers and ones that
        // could not be parsed.
        UploadCallback callback = CallbackRegistry.getInstance().getCallback(batch.getType());
        if (callback != null) {
            callback.onResponse(response);
        }
        // 1001 means only that an answer arrived, so the next batch starts even when the server
        // refused this one.
        finish(1001);
    }

    private void finish(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
