/*
 * A background polling thread takes Volley requests from a blocking queue and passes each one to
 * the application's Volley queue while the network is connected. When offline, it charges a stored
 * allowance of offline minutes instead. The nested request types parse the server replies, XML for
 * the session check and JSON for user warnings. They turn certain codes into broadcasts, limited
 * to the app's own package, that warn the user or force them offline. Endpoint URLs come from the
 * app properties through loadConfig. Each query is signed with an MD5 of its fields plus a salt.
 * Call start once, queue requests, then call shutdown to end the thread.
 */
package app.upload;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.util.Xml;

import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SettingsStore;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.framework.util.StringUtils;

import app.preference.PreferenceHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class WatchDog2 extends Thread {
    /**
     * loadConfig overwrites this on construction and on every buildWarningUrl call, using the
     * course API base plus either USER_WARNING_URL or a fixed path. Because the field is static,
     * the last load wins for all instances.
     */
    public static String warningUrl = "http://member.examsite.example/mobilewap/wap/moniexam/login/logWarning.shtm";

    private static String warningPath = "/mapi/versionm/classroom/member/getUsserWaring";
    /**
     * Static target of the user-warning request, set by loadConfig to the courseapi property
     * followed by warningPath.
     */
    private static String warningRequestUrl;

    /**
     * Last parameter set built by buildWarningParams; buildWarningUrl reuses it unchanged when no
     * ltime is stored.
     */
    Map<String, String> params;
    public String signSalt = "YOUR_SIGN_SALT";// 加密盐
    /**
     * Polling period in milliseconds: 2*60*1000 = 120000. checkOfflineTime turns it into whole
     * minutes, so any period under 60000 deducts nothing.
     */
    long periodMillis = 2 * 60 * 1000; // 每2分钟轮询一次

    private boolean retryEnabled = false;

    boolean paused = false;

    /**
     * setPeriod posts this instance and shutdown removes it through the same handler, so both
     * calls must use this one object.
     */
    private Runnable watchRunnable = new WatchDog(this);
    /**
     * Volatile so that the run loop sees the flag set by shutdown on another thread after take is
     * interrupted.
     */
    private volatile boolean stopped = false;

    /**
     * Unbounded queue that other threads fill (UserWarningTask, for example) and that run drains
     * one request at a time.
     */
    final BlockingQueue<Request<?>> requestQueue = new LinkedBlockingQueue<Request<?>>();
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * object, so watchRunnable runs on that thread, not on this polling thread.
     */
    Handler handler = new Handler();  //用于循环执行任务;

    private Properties properties;

    public WatchDog2() {
        properties = AppConfig.getInstance().getProperties();
        loadConfig();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            Request<?> request = null;
            try {
                // Blocks until a request arrives. The interrupt from shutdown lands here, and the
                // loop exits only if stopped was already set.
                request = requestQueue.take();
            } catch (InterruptedException e) {
                if (stopped) {
                    return; //退出线程
                }
            }

            Log.i("WatchDog", "WatchDog take");

            try {
                // When offline, the request just taken is dropped rather than requeued, and one
                // polling period is charged against the offline allowance.
                if (!NetworkUtils2.isConnected(BaseVolleyApplication.mContext)) {
                    // 断网时也要检测离线时长
                    checkOfflineTime(periodMillis);
                    continue;
                }

                Log.i("WatchDog", "WatchDog run");
                //提交请求
                BaseVolleyApplication.getInstance().addToRequestQueue(request);

                //计算离线时长
                if (retryEnabled) {
                    checkOfflineTime(periodMillis);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("WatchDog", "WatchDog exception");
            }
        }
    }

    @Override
    public synchronized void start() {
        // A second call while the thread is alive returns early instead of letting Thread.start
        // throw IllegalThreadStateException; any other start failure is printed and swallowed.
        try {
            if (isAlive()) {
                return;
            }
            super.start(); //创建WatchDog线程
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the signed GET URL for the login-check command. pkey is the MD5 of salt, time,
     * command, sid and SSO uid joined in that order, so changing the order or any value changes
     * the digest.
     */
    final String buildSessionCheckUrl() {
        Map<String, String> params = new HashMap<String, String>();
        String sid = SettingsStore.getInstance().getString("sid", "");
        String ssoUid = PreferenceHelper.getInstance().getUid();

        String ucChkUserLogin = "ucChkUserLogin";
        String time = DateUtils.formatDateTime(new Date());
        String pkey = DigestUtils.md5("YOUR_SIGN_SALT" + time + ucChkUserLogin + sid + ssoUid);

        params.put("sid", sid);
        params.put("cmd", ucChkUserLogin);
        params.put("ssouid", ssoUid);
        params.put("selfsid", "0");
        params.put("time", time);
        params.put("pkey", pkey);
        params.put("mid", DeviceUtils.getDeviceId(BaseVolleyApplication.mContext));

        String url = StringUtils.buildUrl("http://portal.learnhub.example/api/index.php", params);
        // 只记录接口地址，不记录sid等参数
        Log.i("WatchDog", "url=http://portal.learnhub.example/api/index.php");
        return url;
    }

    /**
     * Reads properties, so it must run after that field is set; the constructor assigns properties
     * before calling this.
     */
    private void loadConfig() {
        String courseApi = properties.getProperty("courseapi");

        warningRequestUrl = courseApi + warningPath;

        String userWarningUrl = properties.getProperty("USER_WARNING_URL");

        if (StringUtils.isNotEmpty(userWarningUrl)) {
            warningUrl = courseApi + userWarningUrl;
        } else {
            warningUrl = courseApi + "/mobilewap/wap/moniexam/login/logWarning.shtm";
        }
    }

    /**
     * 停止
     */
    public void shutdown() {
        try {
            // stopped is set before interrupt so that the run loop sees it when it catches the
            // InterruptedException, and returns.
            stopped = true;
            if (handler != null) { //移除循环任务
                handler.removeCallbacks(watchRunnable);
            }
            interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设定轮询时间
     */
    public void setPeriod(long periodMillis) {
        // A zero or negative period is rejected and the previous period is kept.
        if (periodMillis <= 0) {
            Log.i("WatchDog", "WatchDog period<=0 return ");
            return;
        }
        this.periodMillis = periodMillis;
        try {
            if (handler != null) {
                // Each accepted call posts watchRunnable to run once after 30000 ms, whatever the
                // new period is. The new period itself only affects checkOfflineTime.
                handler.postDelayed(watchRunnable, 30 * 1000);//30秒后执行
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验离线时长
     */
    private void checkOfflineTime(long periodMillis) {
        try {
            // Integer division gives whole minutes: 120000 ms becomes 2 and 90000 ms becomes 1.
            long periodMin = periodMillis / 1000 / 60;
            // The allowance is stored in minutes and defaults to 2880 (two days) if it was never
            // saved.
            long account = SettingsStore.getInstance().getLong("offline_use_time", 2880l);//2天
            // If the allowance cannot cover one more period, it is set to zero and a kick
            // broadcast is sent. For example, with a 2-minute period a stored 2 becomes 0 and
            // triggers a kick, while a stored 5 is saved as 3.
            if (account <= periodMin) {
                SettingsStore.getInstance().saveLong("offline_use_time", 0l);
                sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", "您的离线时长已用完，请联网后重新认证");
            } else {
                account -= periodMin;
                if (account <= 0) {
                    SettingsStore.getInstance().saveLong("offline_use_time", 0l);
                } else {
                    SettingsStore.getInstance().saveLong("offline_use_time", account);
                }
            }
        } catch (Exception e) {
            Logger.error("WatchDog", e.toString());
        }
    }

    /**
     * 发送广播
     */
    private void sendBroadcast(String action, String message) {
        Intent intent = new Intent();
        intent.setAction(action);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(BaseVolleyApplication.mContext.getPackageName());
        intent.putExtra("WatchDog_message", message);
        intent.putExtra("pakagename", BaseVolleyApplication.mContext.getPackageName());
        BaseVolleyApplication.mContext.sendBroadcast(intent);
    }

    public String buildWarningUrl() {
        // Reloads the configuration on every call so that warningRequestUrl reflects the current
        // properties.
        loadConfig();

        String ltime = SettingsStore.getInstance().readLongTime();

        // With no stored ltime, a session token fetch starts asynchronously. This call still
        // builds the URL from whatever params an earlier call left.
        if (ltime.equals("")) {
            // ltime为空时重新获取
            new SessionTokenFetcher(this, ltime).fetchToken(BaseVolleyApplication.mContext, "1");
        } else {
            params = buildWarningParams(ltime);
        }
        String url = StringUtils.buildUrl(warningRequestUrl, params);
        Log.i("WatchDog", "url=" + url);
        return url;
    }

    /**
     * Signs the warning query: pkey is the MD5 of userID, platformSource, version, time, signSalt
     * and the stored token joined in that order. ltime is sent but not signed.
     */
    Map<String, String> buildWarningParams(String ltime) {

        Map<String, String> params = new HashMap<String, String>();
        String userID = PreferenceHelper.getInstance().getUid();


        String time = DateUtils.formatDateTime(new Date());

        // appName最后一位为平台标识，取不到时用1
        String platformSource;

        try {
            // Takes the last character of appName, so "App2" gives "2". A null or empty name
            // throws, and the fallback is "1".
            platformSource = BaseVolleyApplication.appName.substring(BaseVolleyApplication.appName.length() - 1);
        } catch (Exception e1) {
            Logger.error("WatchDog", e1.toString());
            platformSource = "1";
        }

        String version = DeviceUtils.getAppVersion(BaseVolleyApplication.mContext);

        String s = userID + platformSource + version + time + signSalt + SettingsStore.getInstance().readToken();
        String pkey = DigestUtils.md5(s);

        params.put("ltime", ltime);
        params.put("userID", userID);
        params.put("platformSource", platformSource);
        params.put("version", version);
        params.put("time", time);
        params.put("pkey", pkey);

        return params;
    }


    /**
     * sessionCheck请求
     */
    class SessionCheckRequest extends Request<String> {

        /**
         * Method 0 is Volley's GET, and no error listener is passed.
         */
        public SessionCheckRequest(String url) {
            super(0, url, null);
        }

        @Override
        protected void deliverResponse(String code) {
            if ("-7".equals(code)) {
                // 同一用户登陆，把之前用户提下线
                Log.i("WatchDog", "WatchDog sendBroadcast");
                sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", "您的账号已在其它终端登录，当前终端即将下线。");
            } else if ("-19".equals(code)) {
                // session过期
                sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", "SIDOVERTIME");
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String code;
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(response.data);
                code = parseCode(bais);
            } catch (Exception e) {
                e.printStackTrace();
                return Response.error(new ParseError());
            }
            return Response.success(code, HttpHeaderParser.parseCacheHeaders(response));
        }

        /**
         * Walks the XML pull events and returns the text of the last <code> element, matched
         * case-insensitively, or "" if there is none.
         */
        private String parseCode(InputStream is) {
            String code = "";
            try {
                XmlPullParser parser = Xml.newPullParser();
                try {
                    parser.setInput(is, "UTF-8");

                    int event = parser.getEventType();//会初始化当前事件类型为START_DOCUMENT

                    while (event != XmlPullParser.END_DOCUMENT) {
                        if (event == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("code")) {
                            // nextText leaves the parser on the element's end tag, so the
                            // following call to next moves past it.
                            code = parser.nextText();
                        }
                        event = parser.next();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.i("WatchDog", "code=" + code);

            return code;
        }
    }


    /**
     * 用户警告请求
     */
    class UserWarningRequest extends Request<ContentValues> {

        public UserWarningRequest(String url) {
            super(0, url, null);
        }

        /**
         * Copies code, msg and flag as strings when present. Invalid JSON leaves the ContentValues
         * empty or partly filled, but it is never null.
         */
        private ContentValues parseResponse(String json) {
            String code = "";

            ContentValues cv = new ContentValues();
            try {

                JSONObject object = new JSONObject(json);

                if (object.has("code")) {
                    cv.put("code", object.getString("code"));
                }
                if (object.has("msg")) {
                    cv.put("msg", object.getString("msg"));
                }
                if (object.has("flag")) {
                    cv.put("flag", object.getString("flag"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("WatchDog", "code=" + code);
            return cv;
        }

        @Override
        protected Response<ContentValues> parseNetworkResponse(NetworkResponse response) {
            ContentValues cv;
            try {
                // Decodes the body with the charset named in the response headers.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                Logger.debug("WatchDog", "UsserWaringRequest" + json);
                cv = parseResponse(json);
            } catch (Exception e) {
                e.printStackTrace();
                return Response.error(new ParseError());
            }
            return Response.success(cv, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(ContentValues cv) {
            if (cv != null) {
                try {
                    String code = cv.getAsString("code");
                    if ("2".equalsIgnoreCase(code)) {
                        sendBroadcast("android.intent.action.BRAOADCAST_ACTION_WARNING", "");
                    } else if ("1".equalsIgnoreCase(code)) {
                        String flag = cv.getAsString("flag");
                        String msg = cv.getAsString("msg");

                        if (flag != null && flag.equalsIgnoreCase("1")) {
                            sendBroadcast("android.intent.action.BRAOADCAST_ACTION_WARNING", "flag");
                        } else {
                            sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", msg);
                        }
                    } else if ("101".equals(code)) {
                        // WatchDog2.this passes the outer watchdog, whose queue and URL builder
                        // the task uses once the token arrives.
                        new UserWarningTask(this, WatchDog2.this).fetchToken(BaseVolleyApplication.mContext, "1");
                    }

                } catch (Exception e) {
                    Logger.error("WatchDog", e.toString());
                }
            }
        }

        /**
         * Same behaviour as the outer sendBroadcast; it shadows that method, so calls inside this
         * class resolve here.
         */
        private void sendBroadcast(String action, String message) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.setPackage(BaseVolleyApplication.mContext.getPackageName());
            intent.putExtra("WatchDog_message", message);
            intent.putExtra("pakagename", BaseVolleyApplication.mContext.getPackageName());
            BaseVolleyApplication.mContext.sendBroadcast(intent);
        }
    }

}
