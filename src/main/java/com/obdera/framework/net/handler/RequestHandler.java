package com.obdera.framework.net.handler;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.request.BaseRequest;
import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.RequestRunner;
import com.obdera.framework.request.params.RequestParams;

/**
 * The network part of a net.request.BaseRequest: the subclass gives the string request (the
 * request's mode tells GET from POST) and the parser.
 */
public abstract class RequestHandler<S> extends RequestRunner<S> {

    /** The request type; its params are what the request sends. */
    public RequestParams params;

    protected BaseRequest<S> request;

    public RequestHandler(RequestParams params, BaseRequest<S> request, ResultCallback<S> callback) {
        super(params, callback);
        this.params = params;
        this.request = request;
    }

    public abstract BaseParser<S> createParser();

    public abstract BaseStringRequest createRequest();

    @Override
    protected BaseStringRequest newStringRequest() {
        return createRequest();
    }

    @Override
    protected BaseParser<S> newParser() {
        return createParser();
    }
}
