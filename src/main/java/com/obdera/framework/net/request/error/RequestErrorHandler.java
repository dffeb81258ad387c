package com.obdera.framework.net.request.error;

import com.obdera.framework.network.request.handler.ResultHandler;

/**
 * Sees the result of a failed request before the caller's callback gets it.
 */
public interface RequestErrorHandler<S> extends ResultHandler<S> {
}
