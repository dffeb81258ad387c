/*
 * Builds the common signed parameter map for question-bank requests from the stored token and
 * login time, the app version, the current time and the user id. The caller's values join the
 * signature but are not added as parameters, except the first value of the auto paper type.
 * Callers therefore put their own fields into the returned map themselves.
 */
package questionbank.data.request;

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
 * Common parameters of the question-bank requests: version, time, platformSource, ltime, userID,
 * and pkey, the digest of token + version + "1" + time + userID + the request's own values in
 * order. Type 34 (the auto paper) also sends its value as viewType.
 */
public class ParamsBuilder {

    public static final int TYPE_AUTO_PAPER = 34;

    private static final ParamsBuilder INSTANCE = new ParamsBuilder();

    public static ParamsBuilder getInstance() {
        return INSTANCE;
    }

    private ParamsBuilder() {
    }

    public WeakHashMap<String, Object> buildParams(int type, String... values) {
        String token = SettingsStore.getInstance().readToken();
        String ltime = SettingsStore.getInstance().readLongTime();
        // This one time text goes into both the parameters and the signature; formatting it twice
        // could give two values across a second boundary.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String version = DeviceUtils.getAppVersion(BaseApplication.mContext);
        String uid = PageExtra.getUid();

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("version", version);
        params.put("time", time);
        params.put("platformSource", "1");
        params.put("ltime", ltime);
        params.put("userID", uid);
        // The token is not put into the parameters; it enters only the digest, followed by the
        // fixed platform value 1.
        StringBuilder sign = new StringBuilder();
        sign.append(token).append(version).append("1").append(time).append(uid);
        for (String value : values) {
            sign.append(value);
        }
        params.put("pkey", DigestUtils.digest(sign.toString()));
        if (type == TYPE_AUTO_PAPER && values.length > 0) {
            params.put("viewType", values[0]);
        }
        return params;
    }
}
