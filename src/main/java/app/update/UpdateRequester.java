/*
 * Builds and queues the GET request for update information. The query carries the app key, uid,
 * installed version code, current time and a pkey digest of version code, time and a fixed suffix.
 * Replies go to UpdateResponseListener and errors to UpdateErrorListener, and both report to the
 * caller's callback.
 */
package app.update;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpdateRequester {
    private final String url;

    public UpdateRequester() {
        this.url = "https://service.example/analysisApi/upgrade/constraintUpgradeNew.shtm";
    }

    public void requestUpdateInfo(String uid, UpdateCallback callback) {
        Date date = new Date();
        // The one formatted time is both hashed into pkey and sent as "time", so the two always
        // match.
        String currentTime = DateUtils.formatDate(date);
        String versionCode = DeviceUtils.getVersionCodeString(BaseVolleyApplication.mContext);
        String pkey = DigestUtils.hash(versionCode + currentTime + "YOUR_PKEY_SALT");
        Map<String, String> params = new HashMap<String, String>();
        params.put("appkey", DeviceUtils.getAppKey(BaseVolleyApplication.mContext));
        params.put("pkey", pkey);
        params.put("time", currentTime);
        params.put("uid", uid);
        params.put("versioncode", versionCode);
        // buildUrl combines the base address and the five parameters into the request URL.
        String url = StringUtils.buildUrl(this.url, params);
        // Both listeners report to the same callback.
        StringRequest request = new StringRequest(Request.Method.GET, url, new UpdateResponseListener(this, callback), new UpdateErrorListener(this, callback));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }
}
