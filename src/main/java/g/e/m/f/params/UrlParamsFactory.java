/*
 * Builds request URLs and signed parameter maps for RequestType requests. getPostUrl joins a
 * server base address with a per-request path, both read from AppConfig properties. buildParams
 * writes the common fields and a digest key into the RequestType's own map, and getUrl appends
 * those fields as a query string for GET. Each public entry point casts its argument to
 * RequestType.
 */
package g.e.m.f.params;

import android.net.Uri;
import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.net.model.BaseModelFactory;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 描述: 生成URL以及POST请求参数生命<br>
 * <p>
 *     生成请求URL  参数
 * </p>
 */
public class UrlParamsFactory extends BaseModelFactory {

    /**
     * 构造函数
     */
    public UrlParamsFactory() {
        // Any new instance replaces the shared one that getInstance returns.
        instance = this;
    }

    private static UrlParamsFactory instance;

    /**
     * 获取实例
     *
     * @return UrlParamsFactory
     */
    public static synchronized UrlParamsFactory getInstance() {
        if (instance == null) {
            instance = new UrlParamsFactory();
        }
        return instance;
    }

    /**
     * 获取POST请求url
     */
    public String getPostUrl(RequestParams p) {

        String postUrl;

        RequestType requestType = (RequestType) p;

        String serverUrl = AppConfig.getInstance().getProperties().getProperty("examapi");

        // The property key is the enum constant name, for example GET_SYSTEMMESSAGE.
        String interfaceUrl = AppConfig.getInstance().getProperties().getProperty(
                requestType.name());

        postUrl = serverUrl + interfaceUrl;

        // Logging calls buildParams, so fetching the POST URL already writes the current time and
        // key into the request's parameter map.
        Logger.debug("JpushFactory", "getPostUrl: " + StringUtils.joinParams(postUrl, buildParams(p)));

        return postUrl;
    }

    /**
     * 获取GET请求url
     */
    public String getUrl(RequestParams p) {
        // getPostUrl fills the parameters once for its log line, then buildParams runs again here,
        // so the query carries the time from this second call.
        String url = buildUrl(getPostUrl(p), buildParams(p));

        Logger.debug("JpushFactory","getUrl: " + url);

        return url;
    }

    private static String userId;

    /**
     * 描述: 生成请求参数
     */
    public Map<String, String> buildParams(RequestParams p) {

        RequestType requestType = (RequestType) p;
        String time =  DateUtils.format(new Date());

        String pKey = "";

        String token = Preference.getInstance().readToken();

        String ltime = Preference.getInstance().readLongTime();
        // Takes the user ID from PageExtra first and falls back to the stored preference. If both
        // are empty, that empty value is still added as the userID parameter.
        userId = PageExtra.getUid();
        if (TextUtils.isEmpty(userId)) {
            userId = Preference.getInstance().readUid();
            if (TextUtils.isEmpty(userId)) {
                Logger.debug("JpushFactory", "ModelFactory: userID is null");
            }
        }

        // 获取系统消息请求的pkey
        switch (requestType) {
            case GET_SYSTEMMESSAGE:
                // The key is a digest of token, version name, platform source, time, user ID and
                // the configured secret, joined in that order. Any other request type would send
                // an empty pkey.
                pKey = DigestUtils.digest(token + versionName + platformSource
                        + time + userId + secretKey);
                break;
            default:
                break;
        }


        requestType.addParam("appFlag", "1");
        requestType.addParam("pkey", pKey);
        requestType.addParam("time", time);
        requestType.addParam("ltime", ltime);
        requestType.addParam("userID", userId);
        requestType.addParam("version", versionName);
        requestType.addParam("platformSource", platformSource);

        return requestType.getParams();
    }
    /**
     * These are read once when the class is loaded and do not change afterwards.
     */
    private static String versionName = PackageUtils.getPackageInfo(BaseApplication.mContext).versionName;
    private static String platformSource = "1";
    private static String secretKey = AppConfig.getInstance().getProperty("PERSONAL_KEY3");


    public String buildUrl(String host, Map<String, String> params) {
        // A null host or map returns the host unchanged. Otherwise each entry is appended as an
        // encoded query parameter.
        if (host == null || params == null)
            return host;
        else {
            Uri.Builder varBuilder = Uri.parse(host).buildUpon();
            Iterator<Entry<String, String>> varIterator = params.entrySet().iterator();
            while (varIterator.hasNext()) {
                Entry<String, String> varParam = varIterator.next();
                varBuilder.appendQueryParameter(varParam.getKey(), varParam.getValue());
            }
            return varBuilder.toString();
        }
    }
}
