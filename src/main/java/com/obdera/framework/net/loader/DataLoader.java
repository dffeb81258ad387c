package com.obdera.framework.net.loader;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.RequestRunner;
import com.obdera.framework.request.params.RequestParams;

/**
 * The part of a net.base.BaseRequestFactory that loads the data over the network.
 */
public abstract class DataLoader<S> extends RequestRunner<S> {

    protected DataLoader(RequestParams params, ResultCallback<S> callback) {
        super(params, callback);
    }
}
