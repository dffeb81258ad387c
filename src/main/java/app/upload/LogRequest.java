/*
 * Volley POST request that sends one log entry of a given type to a fixed log endpoint as form
 * parameters. Volley calls getParams while sending, and getParams signs the request with a digest
 * over the device id, app key, type, time and a fixed suffix. parseNetworkResponse decodes the
 * reply body as text, and deliverResponse passes it to the optional listener.
 */
package app.upload;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;


import java.util.HashMap;
import java.util.Map;

/**
 * 日志上传请求
 * 
 */
public class LogRequest extends Request<String> {

	private String logType;
	private String content;
	private Context context;
	private Response.Listener<String> listener;

	public LogRequest(Context context, String logType, String content,
			Response.ErrorListener errorListener, Response.Listener<String> listener) {
		// The empty URL given to the superclass is not the one used, because getUrl is overridden
		// to return the fixed endpoint.
		super(Method.POST, "", errorListener);
		this.logType = logType;
		this.content = content;
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void deliverResponse(String response) {
		// The listener may be null, in which case a successful reply is dropped.
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// One time string goes into both the digest and the time field, so within a request the
		// two always match.
		String time = DateUtils.getCurrentTime();
		Map<String, String> params = new HashMap<String, String>();
		String deviceId = DeviceUtils.getDeviceId(context);
		String versionName = DeviceUtils.getVersionName(context);
		String appKey = DeviceUtils.getAppKey(context);
		params.put(
				"pkey",
				DigestUtils.digest(deviceId
						+ appKey + logType + time
						+ "YOUR_SALT"));
		params.put("deviceid", deviceId);
		params.put("versionname", versionName);
		params.put("appkey", appKey);
		params.put("content", content);
		params.put("type", logType);
		params.put("time", time);
		return params;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = "";
			// The body is decoded with the charset named in the response headers. Any exception
			// here is wrapped as a VolleyError result.
			if (response != null) {
				jsonString = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
			}
			return Response.success(jsonString,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new VolleyError(e));
		}
	}

	@Override
	public String getUrl() {
		return "http://manage.mobile.example/analysisApi/log/insertLog.shtm";
	}
}
