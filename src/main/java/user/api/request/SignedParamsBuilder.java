/*
 * Builds the common request parameters (version, time, platform source, ltime). For two known API
 * paths it also adds a user ID and a pkey digest over the session token, version, platform source,
 * time and user ID. One lazily created instance is shared through getInstance.
 */
package user.api.request;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.session.SettingsStore;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.talvivel.app.entity.PageExtra;

import base.core.framework.common.date.DateFormatter;

import app.base.PayBase;

import java.util.Date;
import java.util.WeakHashMap;

public class SignedParamsBuilder extends PayBase {
    public static SignedParamsBuilder getInstance() {
        return SignedParamsBuilder.SignedParamsBuilderHolder.instance;
    }

    /**
     * The instance is created only when getInstance first touches this holder class, and JVM class
     * initialization makes that happen once.
     */
    private static class SignedParamsBuilderHolder {
        private static final SignedParamsBuilder instance = new SignedParamsBuilder();

    }

    private SignedParamsBuilder(){

    }

    // Builds the common parameters and the pkey signature for the given API path.
    public WeakHashMap<String,Object> buildParams(String apiPath,
                                                  String ...params){
        String key = SettingsStore.getInstance().readToken();
        String ltime = SettingsStore.getInstance().readLongTime();
        String time = DateFormatter.format(new Date());
        String version = DeviceUtils.getAppVersion(BaseApplication.mContext);
        DeviceUtils.getDeviceModel(BaseApplication.mContext);

        WeakHashMap<String,Object> parameters = new WeakHashMap<>();
        parameters.put("version", version);
        parameters.put("time", time);
        parameters.put("platformSource", "1");
        parameters.put("ltime", ltime);

        // Any other path gets only the four common entries, with no userID or pkey.
        switch (apiPath){
            case "/mapi/member/getUserData":
                // This path needs at least one extra argument, or params[0] throws
                // ArrayIndexOutOfBoundsException.
                parameters.put("userID",params[0]);
                // The digest input runs token, version, "1" (the platformSource value), time, then
                // user ID. It reuses the exact time and version values put above, so the signed
                // fields match the sent ones.
                String toSign = key + version + "1" + time + params[0] + "";
                parameters.put("pkey", DigestUtils.digest(toSign));
                break;
            case "/mapi/main/getStudyPackgeAuth":
                String sign = key + version + "1" + time + PageExtra.getUid() + "";
                parameters.put("pkey",DigestUtils.digest(sign));
                parameters.put("userID",PageExtra.getUid());

                break;

            default:break;
        }

        return parameters;
    }

}
