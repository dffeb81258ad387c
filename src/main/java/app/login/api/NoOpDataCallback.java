/*
 * Provides a ResultCallback that ignores every result, for requests such as postOfflineTime whose
 * response nobody reads.
 */
package app.login.api;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;

final class NoOpDataCallback implements ResultCallback {
    NoOpDataCallback() {
    }

    @Override
    public void buildDataCallBack(DataResult response) {
        // The result is ignored.
    }
}
