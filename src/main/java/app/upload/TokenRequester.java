/*
 * Static counterpart of TokenFetcher. It builds the same signed token URL and queues a request
 * whose TokenSuccessListener only stores the token, with no callback to the caller. Errors go to
 * TokenErrorListener, which logs them.
 */
package app.upload;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * token请求类
 * 
 */
public class TokenRequester {

	/**
	 * 构建token获取的url
	 * 
	 * @param context
	 * @return
	 */
	public static String buildTokenUrl(Context context, String platformSource) {
		// The time is taken once and used in both the digest and the time parameter.
		String time = DateUtils.format(new Date());
		String version = PackageUtils.getPackageInfo(context).versionName;
		String deviceKey = DeviceUtils.getAppKey(context);
		// The digest input is, in order: platform source, version, time, the SSO_PRIVATE_KEY
		// config value, then the app key. Only pkey, platform source, version and time are sent.
		String pkey = DigestUtils.digest(platformSource + version + time
				+ AppConfig.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + deviceKey);

		Map<String, String> params = new HashMap<String, String>();
		params.put("pkey", pkey);
		params.put("platformSource", platformSource);
		params.put("version", version);
		params.put("time", time);

		// The URL is the courseapi base joined to the GET_TOKEN_API path, with the parameters
		// added by StringUtils.buildUrl.
		return StringUtils.buildUrl(AppConfig.getInstance().getProperties().getProperty("courseapi") + AppConfig.getInstance().getProperties().getProperty("GET_TOKEN_API"), params);
	}

	/**
	 * 请求会话值
	 * 
	 * @param context
	 */
	public static void requestToken(Context context, String platformSource) {
		// Returns right after queuing. The token is written later, when Volley delivers the reply.
		String url = buildTokenUrl(context, platformSource);
		Logger.debug("request", url);
		StringRequest stringRequest = new StringRequest(url,
				new TokenSuccessListener(), new TokenErrorListener());
		BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);
	}
}
