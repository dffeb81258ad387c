/*
 * Maps each RequestType to an analytics endpoint and builds its signed query parameters.
 * getRequestUrl appends the parameters from buildParams to the endpoint, while getUploadUrl
 * returns the bare endpoint for the three upload types. Most signatures are an MD5 over a time
 * string, case-specific fields and a fixed token. Per-call values come from the enum constant's
 * extras map, which callers fill beforehand with putExtra. A process-wide instance is kept in a
 * static field and handed out by getInstance.
 */
package app.watchdog.request;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.api.request.BaseUrlProvider;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;


import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnalysisApiClient extends BaseUrlProvider {
    private static AnalysisApiClient instance;

    /**
     * Every construction replaces the static instance, so getInstance returns the most recently
     * created client, not necessarily the first.
     */
    public AnalysisApiClient() {
        instance = this;
    }

    /**
     * Synchronized so that concurrent first calls through this method create at most one client.
     */
    public static synchronized AnalysisApiClient getInstance() {
        if (null == instance)
            instance = new AnalysisApiClient();
        return instance;
    }

    @Override
    public String getUploadUrl(RequestParams requestType) {
        String url = "";
        switch ((RequestType) requestType) {
            case REQUEST_PHONE: //上传手机信息
                url = "http://manage.mobile.learnhub.example/analysisApi/batchUploadBaseInfo.shtm";
                break;
            case REQUEST_CHECKSIGN: //检查签名
                url = "http://manage.mobile.learnhub.example/analysisApi/checkSign.shtm";
                break;
            case REQUEST_REGIST: //注册信息
                url = "http://manage.mobile.learnhub.example/analysisApi/user/insertUser.shtm";
                break;
            default:
                break;
        }
        return url;
    }

    @Override
    public String getRequestUrl(RequestParams requestType) {
        String url = "";
        switch ((RequestType) requestType) {
            case REQUEST_TOKEN: //提交唯一令牌
                url = "http://manage.mobile.learnhub.example/analysisApi/uploadToken.shtm";
                break;
            case REQUEST_MEMBERLEVEL: //联盟号请求
                url = "http://manage.mobile.learnhub.example/analysisApi/updateAppMemberLevel.shtm";
                break;
            case REQUEST_RECOMMEND: //推荐
                url = "http://manage.mobile.learnhub.example/analysisApi/getReccommendList.shtm";
                break;
            case REQUEST_USEITME: //使用时长
                url = "http://manage.mobile.learnhub.example/analysisApi/uploadUseTime.shtm";
                break;
            case REQUEST_FEEDBACK: //请求反馈
                url = "http://manage.mobile.learnhub.example/analysisApi/uploadFeedback.shtm";
                break;
            default:
                break;
        }

        Map<String, String> params = buildParams(requestType);
        return StringUtils.buildUrl(url, params);
    }

    @Override
    public Map<String, String> buildParams(RequestParams requestType) {
        // time and endTime both format the current date with formatDate but are read separately,
        // so they can differ if a boundary passes between the two calls.
        Map<String, String> params = new HashMap<String, String>();
        String token = "YOUR_SIGN_TOKEN";
        String time = DateUtils.formatDate(new Date());
        String appkey = DeviceUtils.getAppKey(BaseVolleyApplication.mContext);
        String imei = DeviceUtils.getImei(BaseVolleyApplication.mContext);
        String mid = DeviceUtils.getDeviceId(BaseVolleyApplication.mContext);
        String totaltime;
        String endTime = DateUtils.formatDate(new Date());

        switch ((RequestType) requestType) {
            case REQUEST_PHONE: //上传手机信息
                // Reads from the enum constant's shared extras, so a key the caller never set
                // yields null for that parameter.
                String content = requestType.getExtras().get("content");
                params.put("time", endTime);
                params.put("pkey", DigestUtils.md5(endTime + token));
                params.put("appkey", appkey);
                params.put("content", content);
                break;
            case REQUEST_FEEDBACK: //请求反馈
                // pkey is declared in this case but scoped to the whole switch block, which is why
                // later cases assign it without declaring it.
                String pkey = DigestUtils.md5(time + token);
                params.put("time", time);
                params.put("pkey", pkey);
                params.put("deviceid", DeviceUtils.getDeviceId(BaseVolleyApplication.mContext));
                params.put("appkey", DeviceUtils.getAppKey(BaseVolleyApplication.mContext));
                params.put("version", DeviceUtils.getAppVersion(BaseVolleyApplication.mContext));
                params.put("content", requestType.getExtras().get("content"));
                params.put("email", requestType.getExtras().get("email"));
                params.put("userID", requestType.getExtras().get("userID"));
                params.put("siteID", requestType.getExtras().get("siteID"));
                params.put("platformSource", requestType.getExtras().get("platformSource")); //平台标志
                break;
            case REQUEST_CHECKSIGN: //检查签名
                String sign = PackageUtils.getAppSign(BaseVolleyApplication.mContext);
                // Signs appkey, the app's package signature, endTime and token, joined in that
                // order.
                String pkey2 = DigestUtils.md5(appkey + sign + endTime + token);
                params.put("time", endTime);
                params.put("pkey", pkey2);
                params.put("sign", sign);
                params.put("appkey", appkey);
                break;
            case REQUEST_USEITME: //使用时长
                totaltime = requestType.getExtras().get("totaltime");
                params.put("time", time);
                params.put("pkey", DigestUtils.md5(time + token));
                params.put("deviceid", mid);
                params.put("appkey", appkey);
                params.put("totaltime", totaltime);
                break;
            case REQUEST_RECOMMEND: //推荐
                String appKey = "";
                try {
                    // Reads the APPKEY entry from the manifest meta-data; if the package is not
                    // found, it falls back to a fixed key.
                    PackageManager packageManager = BaseVolleyApplication.mContext.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(BaseVolleyApplication.mContext.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = applicationInfo.metaData;
                    appKey = bundle.getString("APPKEY");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    appKey = "YOUR_APP_KEY";
                }
                // Uses the date-time format rather than formatDate, and preTime is always sent
                // empty.
                String pintStr = DateUtils.formatDateTime(new Date());
                String pkey3 = DigestUtils.md5(pintStr + appKey + token);
                params.put("pkey", pkey3);
                params.put("time", pintStr);
                params.put("appKey", appKey);
                params.put("preTime", "");
                break;
            case REQUEST_TOKEN: //提交唯一令牌
                String uid = requestType.getExtras().get("uid");
                String platform = requestType.getExtras().get("platform");
                params.put("time", time);
                params.put("pkey", DigestUtils.md5(time + token));
                params.put("platform", platform);
                params.put("appkey", appkey);
                params.put("userid", uid);
                // The token sent is appkey and IMEI joined by an underscore: "k1" and "123" give
                // "k1_123".
                params.put("token", appkey + "_" + imei);
                break;
            case REQUEST_MEMBERLEVEL: //联盟号请求
                // The unionID extra is what goes out under the name memberLevel.
                String memberLevel = requestType.getExtras().get("unionID");
                // MD5（appKey+memberLevel+deviceid+time+token）
                pkey = DigestUtils.md5(appkey + memberLevel + mid + time + token);
                params.put("time", time);
                params.put("appkey", appkey);
                params.put("deviceid", mid);
                params.put("memberLevel", memberLevel);
                params.put("pkey", pkey);
                break;
            case REQUEST_REGIST: //注册信息
                // The uid extra goes out as uid and the userName extra as memberid. The signature
                // covers that uid, the channel ID, appkey, time and token.
                String memberid = requestType.getExtras().get("uid");
                String truename = requestType.getExtras().get("userName");
                String channelID = DeviceUtils.getChannelId(BaseVolleyApplication.mContext);
                pkey = DigestUtils.md5(memberid + channelID + appkey + time + token);
                params.put("time", time);
                params.put("appKey", appkey);
                params.put("uid", memberid);
                params.put("memberid", truename);
                params.put("channelID", channelID);
                params.put("pkey", pkey);
                break;
            // Any type not listed returns an empty map.
            default:
                break;
        }
        return params;
    }
}
