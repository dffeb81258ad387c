/*
 * Requests a session token. buildTokenUrl signs the platform, version and time with a digest that
 * also covers a private key and the device id, and fetchToken queues a GET StringRequest on the
 * app's Volley queue. TokenResponseListener then stores the answer in SettingsStore, and
 * TokenErrorListener logs failures. The call returns at once and the token arrives later.
 */
package com.obdera.framework.session;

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

public class TokenFetcher {

  /**
   * 加载token
   */
  public static void fetchToken(Context context) {
      String url = buildTokenUrl(context);
      Logger.info("request",url);
	     // This three-argument StringRequest constructor issues a GET.
	     StringRequest request = new StringRequest(url, new TokenResponseListener(), new TokenErrorListener());
      BaseVolleyApplication.getInstance().addToRequestQueue(request);

  }
 
  /**
   * 构建url
   */
	private static String buildTokenUrl(Context context) {
		String time = DateUtils.format(new Date());
		String version = PackageUtils.getPackageInfo(context).versionName;
		String platFormSource = "1";
		String deviceId = DeviceUtils.getDeviceId(context);
		// The concatenation order is part of the signature: "1", version, time, private key, then
		// device id; for example, version "2.0" starts the text as "12.0" followed by the time.
		String unEncodedPkey = platFormSource + version + time
				+ AppConfig.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY")
				+ deviceId;
		
		// Only the digest is sent; the private key and device id are not among the params.
		String pkey = DigestUtils.digest(unEncodedPkey);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pkey", pkey);
		params.put("platformSource", platFormSource);
		params.put("version", version);
		params.put("time", time);

		// The base URL is the courseapi and GET_TOKEN_API properties joined with no separator.
		return StringUtils.buildUrl(AppConfig.getInstance().getProperties().getProperty("courseapi")
				+ AppConfig.getInstance().getProperties().getProperty("GET_TOKEN_API"), params);
	}
}
