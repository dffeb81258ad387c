package app.net.request;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.session.SettingsStore;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.talvivel.app.entity.PageExtra;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Common parameters of the home requests (HomeApi): version, time, platformSource, ltime, userID
 * and pkey, the digest of token + version + "1" + time + userID. The request type is the id the
 * caller also hands to RequestParams.
 */
public class RequestBuilder {

    private static final RequestBuilder INSTANCE = new RequestBuilder();

    public static RequestBuilder sharedInstance() {
        return INSTANCE;
    }

    private RequestBuilder() {
    }

    public WeakHashMap<String, Object> buildParams(int type) {
        String token = SettingsStore.getInstance().readToken();
        String ltime = SettingsStore.getInstance().readLongTime();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String version = DeviceUtils.getAppVersion(BaseApplication.mContext);
        String uid = PageExtra.getUid();

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("version", version);
        params.put("time", time);
        params.put("platformSource", "1");
        params.put("ltime", ltime);
        params.put("userID", uid);
        params.put("pkey", DigestUtils.digest(token + version + "1" + time + uid));
        return params;
    }
}
