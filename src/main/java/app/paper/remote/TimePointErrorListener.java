package app.paper.remote;

import app.network.response.RequestError;
import app.network.response.ResponseCallbacks;
import com.obdera.framework.log.Logger;

class TimePointErrorListener implements ResponseCallbacks.FailureListener {
    final TimePointRequest owner;

    TimePointErrorListener(TimePointRequest owner) {
        this.owner = owner;
    }

    /**
     * A network failure is only logged. Local time points are loaded only after a parse failure.
     */
    @Override
    public void onFailure(RequestError volleyError) {
        Logger.error(owner.logTag, volleyError.toString());
    }
}
