package app.paper.remote;

import app.network.response.ResponseCallbacks;

import java.io.InputStream;

class TimePointSuccessListener implements ResponseCallbacks.SuccessListener<InputStream> {
    final TimePointRequest owner;

    TimePointSuccessListener(TimePointRequest owner) {
        this.owner = owner;
    }

    /**
     * Null responses are dropped with no event and no local fallback.
     */
    @Override
    public void onSuccess(InputStream inputStream) {
        if (inputStream != null) {
            owner.parseTimePoints(inputStream);
        }
    }
}
