package shared.base.core.common.util;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtils;

/**
 * Tells whether the device has no usable network now.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isOffline() {
        return BaseApplication.mContext == null || !NetworkUtils.isNetworkAvailable(BaseApplication.mContext);
    }
}
