package com.obdera.framework.request.parser.base;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.params.RequestParams;

import java.util.List;

/**
 * A parser that switches on the request type, kept as requestType; subclasses write
 * parseResponse.
 */
public abstract class BaseResponseParser<S> extends BaseParser<S> {

    /** The type of the request whose answer is parsed. */
    protected RequestParams requestType;

    public abstract List<S> parseResponse(DataResult<S> result, String response);

    @Override
    public List<S> parse(DataResult<S> result, String response) {
        return parseResponse(result, response);
    }

    @Override
    public void setRequestType(RequestParams requestType) {
        this.requestType = requestType;
    }
}
