package com.obdera.framework.net.parser.base;

import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.params.RequestParams;

/**
 * A parser that switches on the request type, kept as action.
 */
public abstract class ResponseParser<S> extends BaseParser<S> {

    /** The type of the request whose answer is parsed. */
    protected RequestParams action;

    @Override
    public void setRequestType(RequestParams requestType) {
        this.action = requestType;
    }
}
