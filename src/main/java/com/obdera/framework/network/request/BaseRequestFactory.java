package com.obdera.framework.network.request;

import com.obdera.framework.http.task.DataRequester;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.request.cache.RequestCache;
import com.obdera.framework.network.request.base.BaseResponseParser;
import com.obdera.framework.network.request.handler.ResultHandler;
import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.RequestRunner;
import com.obdera.framework.request.params.RequestParams;

/**
 * A request the caller fills through getParams and sends with execute: the subclass gives the
 * string request, the parser, and optionally a cache and a result handler.
 */
public abstract class BaseRequestFactory<S> extends RequestRunner<S> implements DataRequester {

    /** The request type; its params are what the request sends. */
    public RequestParams requestType;

    public BaseRequestFactory(RequestParams requestType, ResultCallback<S> listener) {
        super(requestType, listener);
        this.requestType = requestType;
    }

    public abstract RequestCache createCache();

    public abstract BaseResponseParser<S> createParser();

    public abstract BaseStringRequest createRequest();

    public abstract ResultHandler<S> createResultHandler();

    @Override
    public RequestParams getParams() {
        return requestType;
    }

    @Override
    public void execute() {
        run(null);
    }

    @Override
    protected BaseStringRequest newStringRequest() {
        return createRequest();
    }

    @Override
    protected BaseParser<S> newParser() {
        return createParser();
    }

    @Override
    protected RequestCache readCache() {
        return createCache();
    }

    @Override
    protected RequestCache writeCache() {
        return createCache();
    }

    @Override
    protected ResultHandler<S> resultHandler() {
        return createResultHandler();
    }
}
