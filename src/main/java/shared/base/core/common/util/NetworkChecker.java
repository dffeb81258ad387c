package shared.base.core.common.util;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtils2;

/**
 * Tells whether the device has no usable network now.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isOffline() {
        return BaseApplication.mContext == null || !NetworkUtils2.isNetworkAvailable(BaseApplication.mContext);
    }
}
