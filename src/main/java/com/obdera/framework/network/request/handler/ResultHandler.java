package com.obdera.framework.network.request.handler;

import com.obdera.framework.net.callback.DataResult;

/**
 * Sees a request's result before the caller's callback gets it.
 */
public interface ResultHandler<S> {

    void handle(DataResult<S> result);
}
