package com.obdera.framework.net.request.core;

import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.params.RequestParams;

/**
 * A parser of the answer to an api type's request, kept as apiType.
 */
public abstract class BaseApiParser<S> extends BaseParser<S> {

    /** The type of the request whose answer is parsed. */
    protected RequestParams apiType;

    @Override
    public void setRequestType(RequestParams requestType) {
        this.apiType = requestType;
    }
}
