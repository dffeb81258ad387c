package com.obdera.framework.net.task.request;

import com.obdera.framework.request.params.RequestParams;

/**
 * A parser that switches on the request type, kept as params.
 */
public abstract class BaseParser<S> extends com.obdera.framework.request.BaseParser<S> {

    /** The type of the request whose answer is parsed. */
    protected RequestParams params;

    @Override
    public void setRequestType(RequestParams requestType) {
        this.params = requestType;
    }
}
