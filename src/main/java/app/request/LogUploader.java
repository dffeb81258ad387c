/*
 * Uploads one log file in two stages. doInBackground runs on a worker thread and posts the file
 * named by the first execute argument with a time-stamped, digest-signed form. onPostExecute runs
 * back on the main thread and reads the JSON reply. When the reply has code "1" and a non-empty
 * "result", that value goes to sendUploadRequest, which queues a LogRequest whose listeners report
 * to the same handler. Every other outcome sends message 101 to the handler, so the handler must
 * be non-null.
 */
package app.request;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import app.upload.LogRequest;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传，基于异步线程
 */
@TargetApi(3)
public class LogUploader extends AsyncTask<String, Void, String> {
    private Context context;
    /**
     * Package-private so UploadErrorListener and UploadResponseListener can send messages through
     * it.
     */
    Handler         handler;
    private String  key;
    private String  fileName;

    public LogUploader(Context context, String key, Handler handler) {
        this.key = key;
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected String doInBackground(String... filenames) {
        // execute must be given at least one file name; only the first is used.
        fileName = filenames[0];
        // This one time string feeds the securecode digest, the pkey digest and the query's time
        // value, so all three agree within a single request.
        String time = DateUtils.currentTime();
        Map<String, String> params = new HashMap<String, String>();
        params.put("origin", "YXFJ");
        params.put("time", time);
        params.put("securecode", DigestUtils.hashWithLength("YOUR_SECURE_CODE_SALT" + time, 16));
        // The time goes straight into the query string, so its spaces are escaped by hand here;
        // the form's "time" entry keeps the raw value.
        String encodedTime = time.replace(" ", "%20");
        // The returned string becomes the result passed to onPostExecute.
        return HttpUtil.postFile("https://service.example/analysisApi/upload/getUploadFile.shtm?pkey=" + DigestUtils.hash(time + "YOUR_PKEY_SALT") + "&time=" + encodedTime, params, key, fileName);
    }

    private void sendUploadRequest(String uploadFile) {
        String url = "2";
        // Both listeners hold this uploader so they can reach its handler.
        LogRequest request = new LogRequest(this.context, url, uploadFile, new UploadErrorListener(this), new UploadResponseListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // 上传结果处理
        JSONObject jsonObject;
        try {
            // A body that is not a JSON object throws JSONException, which is handled below like
            // any other failure.
            jsonObject = new JSONObject(result);
            String code = jsonObject.optString("code");
            // optString gives "" for a missing code, which falls to the failure branch;
            // surrounding whitespace is trimmed, so " 1" still counts as success.
            if (code != null && "1".equals(code.trim())) {
                // 请求成功
                if (jsonObject.has("result")) {
                    String fileUrl = jsonObject.getString("result");
                    if (!TextUtils.isEmpty(fileUrl)) {
                        sendUploadRequest(fileUrl);
                    } else {
                        handler.sendEmptyMessage(101);
                    }
                } else {
                    handler.sendEmptyMessage(101);
                }
            } else {
                handler.sendEmptyMessage(101);
                Logger.error("upload log error", "upload log error");
            }

        } catch (JSONException e) {
            handler.sendEmptyMessage(101);
            e.printStackTrace();
        }

    }
}
