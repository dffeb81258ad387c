/*
 * Base for objects that need a session token. fetchToken builds a signed GET URL and queues it on
 * the application's Volley queue. TokenFetchListener stores the returned token and then calls the
 * subclass's onTokenFetched, which is the only method a subclass must supply.
 */
package app.upload;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class TokenFetcher {

	/**
	 * 构建token获取的url
	 * @param context
	 * @return
	 */
	public static String buildTokenUrl(Context context, String platformSource) {
		// The digest input is, in order: platform source, app version, time, the SSO_PRIVATE_KEY
		// config value, then the app key. The private key and the app key go into the digest but
		// are not sent as parameters.
		String time = DateUtils.format(new Date());
		// versionName is read directly, so package info must be available.
		String version = PackageUtils.getPackageInfo(context).versionName;
		String deviceKey = DeviceUtils.getAppKey(context);
		String pkey = DigestUtils.digest(platformSource + version + time + AppConfig
				.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + deviceKey);

		Map<String, String> params = new HashMap<String, String>();
		params.put("pkey", pkey);
		params.put("platformSource", platformSource);
		params.put("version", version);
		params.put("time", time);

		// The URL is the courseapi base joined to the GET_TOKEN_API path, with the four parameters
		// added by StringUtils.buildUrl.
		return StringUtils.buildUrl(AppConfig.getInstance().getProperties().getProperty("courseapi") + AppConfig.getInstance().getProperties().getProperty("GET_TOKEN_API"), params);
	}

	/**
	 * 请求会话值
	 * @param context
	 */
	public void fetchToken(Context context, String platformSource) {
		// Returns as soon as the request is queued. The callback runs later, when Volley delivers
		// the reply.
		String url = buildTokenUrl(context, platformSource);
		StringRequest stringRequest = new StringRequest(url,
				new TokenFetchListener(this), new TokenFetchErrorListener(this));
		BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);
	}

	/**
	 * 获取token成功后的回调
	 */
	public abstract void onTokenFetched();

}
