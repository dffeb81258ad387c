/*
 * Reads the installed version code through DeviceUtils and formats it into a key such as
 * "VersionCode_12", which it adds to a new local set.
 */
package app.version;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.DeviceUtils;

import java.util.HashSet;
import java.util.Set;

public class VersionCodeRecorder {

    public static void recordVersionCode() {
        int versionCode = DeviceUtils.getVersionCode(BaseApplication.mContext);
        String key = String.format("VersionCode_%d", versionCode);
        Set<String> appSet = new HashSet<String>();
        appSet.add(key);
    }

}
