/*
 * Uploads the app's error log file in two stages. uploadErrorLog checks the static flags and the
 * log file, then starts an UploadThread that posts the file and gets back a stored file address.
 * That thread calls uploadFile, which sends the address with signed parameters through a shared
 * Volley queue. Results come back to the caller's Handler as empty messages from
 * UploadSuccessListener and UploadErrorListener. The static uploading flag stops a second upload
 * from starting while it is set.
 */
package app.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader {

    /**
     * Defaults to false, so no upload starts until it is set true.
     */
    public static boolean uploadEnabled;
    /**
     * Set by uploadErrorLog just before the thread starts and cleared by UploadThread when an
     * upload fails. While it is true, uploadErrorLog returns at once.
     */
    public static boolean uploading = false;
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 异常日志文件
     */
    File logFile;

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * appKey
     */
    private String appKey;

    /**
     * 版本编码
     */
    private String versionName;

    /**
     * handler
     */
    Handler handler;

    /**
     * Created on first use and shared by every LogUploader, so requests from all instances go
     * through one queue.
     */
    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is used, so the queue does not keep the passed context
            // alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Reads the device id, app key and version name once. buildParams reuses the first two.
     */
    public LogUploader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        deviceId = DeviceUtils.getDeviceId(context);
        appKey = DeviceUtils.getAppKey(context);
        versionName = DeviceUtils.getVersionName(context);
    }

    /**
     * 解析服务端返回的数据
     */
    String parseResult(String json) {
        // Returns the reply's "result" field, or "" when the text is empty, is not JSON, or has no
        // such field. UploadThread treats "" as a failure.
        String result = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                if (jobj.has("result")) {
                    result = jobj.getString("result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 上传压缩包文件保存的地址
     */
    public void uploadFile(String upFileUrl) {
        // Without a network, nothing is sent and no handler message is posted.
        if (NetworkUtils2.isNetworkAvailable(context)) {
            // The endpoint is the analysisapi base joined to the UPLOAD_LOG path from AppConfig.
            // StringUtils.buildUrl combines it with the parameters from buildParams.
            String url = StringUtils.buildUrl(AppConfig.getInstance().getProperties().getProperty("analysisapi")
                    + AppConfig.getInstance().getProperties().getProperty("UPLOAD_LOG"), buildParams(upFileUrl));
            Logger.debug("UploadLog", "上传文件地址的url = " + url);
            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new UploadSuccessListener(this), new UploadErrorListener(this));
            // One shared Volley request queue is used for every call.
            getRequestQueue(context).add(request);
        }
    }

    /**
     * 向服务器提交数据
     */
    public Map<String, String> buildParams(String uploadFile) {
        // The same timestamp feeds both pkey and the time field. For device id D, app key K and
        // time T, the digest input is D+K+T followed by the fixed suffix.
        String times = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                .format(new Date());
        Map<String, String> params = new HashMap<String, String>();
        params.put("pkey", DigestUtils.digest(deviceId + appKey + times + "YOUR_SALT"));
        params.put("deviceid", deviceId);
        // The version name sent here is read fresh from PackageUtils, not from the field set in
        // the constructor.
        params.put("versionname", PackageUtils.getPackageInfo(context).versionName);
        params.put("appkey", appKey);
        params.put("content", uploadFile);
        params.put("time", times);
        return params;
    }

    public void uploadErrorLog() {
        if (uploading || !uploadEnabled) {
            return;
        }
        // The log is looked for at the external storage root, named after the package. For package
        // a.b the file is <root>/a.b.errorLog.txt.
        String basePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context);
        // Missing package info gives an empty name, so the path becomes <root>/.errorLog.txt.
        String packageName = (packageInfo != null ? packageInfo.packageName : "");
        String filePath = basePath + File.separator + packageName;
        logFile = new File(filePath + ".errorLog.txt");
        // A missing or empty file ends the call before the uploading flag is set.
        if (!logFile.exists() || logFile.length() == 0l) {
            return;
        }
        // The flag is set before the thread starts, so a call that comes in between returns early.
        uploading = true;
        new UploadThread(this).start();
    }
}
