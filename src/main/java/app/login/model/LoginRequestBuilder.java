package app.login.model;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录请求的地址与参数：memberapi 主机加类型的路径；参数为类型上放入的参数，未放 userID 时补当前用户，并带上设备 id (mid)。
 */
public class LoginRequestBuilder {

    private static LoginRequestBuilder instance;

    public static synchronized LoginRequestBuilder getInstance() {
        if (instance == null) {
            instance = new LoginRequestBuilder();
        }
        return instance;
    }

    /**
     * POST address: the memberapi host plus the type's path.
     */
    public String getBaseUrl(RequestParams type) {
        return AppConfig.getInstance().getProperty("memberapi") + ((LoginType) type).getPath();
    }

    public Map<String, String> buildParams(RequestParams type) {
        Map<String, String> map = new HashMap<String, String>(type.getParams());
        if (!map.containsKey("userID")) {
            String uid = PageExtra.getUid();
            map.put("userID", uid == null ? "" : uid);
        }
        // the device, under the name the watchdog's session check gives it, for the member host's device limit
        if (!map.containsKey("mid") && BaseVolleyApplication.mContext != null) {
            map.put("mid", DeviceUtils.getDeviceId(BaseVolleyApplication.mContext));
        }
        return map;
    }

    /**
     * GET address: getBaseUrl with buildParams as its query.
     */
    public String getUrl(RequestParams type) {
        return StringUtils.buildUrl(getBaseUrl(type), buildParams(type));
    }

    /**
     * Address of a web page of the member site (register, find password, reset device).
     */
    public String getRequestUrl(RequestParams type) {
        return getUrl(type);
    }
}
