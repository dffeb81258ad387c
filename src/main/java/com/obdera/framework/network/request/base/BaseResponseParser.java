package com.obdera.framework.network.request.base;

import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.params.RequestParams;

/**
 * A parser that switches on the request type, kept as type.
 */
public abstract class BaseResponseParser<S> extends BaseParser<S> {

    /** The type of the request whose answer is parsed. */
    protected RequestParams type;

    @Override
    public void setRequestType(RequestParams requestType) {
        this.type = requestType;
    }
}
