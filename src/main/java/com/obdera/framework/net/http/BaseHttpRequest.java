package com.obdera.framework.net.http;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.http.cache.CacheHandler;
import com.obdera.framework.net.http.local.LocalDataHandler;
import com.obdera.framework.net.request.cache.RequestCache;
import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.RequestRunner;
import com.obdera.framework.request.params.RequestParams;

/**
 * The network part of a net.task.BaseTask: the subclass gives the string request and the parser,
 * and optionally a cache for the answers and local data for when the network fails.
 */
public abstract class BaseHttpRequest<S> extends RequestRunner<S> {

    protected RequestParams requestParams;

    public BaseHttpRequest(RequestParams requestParams, ResultCallback<S> callback) {
        super(requestParams, callback);
        this.requestParams = requestParams;
    }

    public abstract BaseParser createParser();

    public abstract BaseStringRequest createStringRequest();

    public abstract CacheHandler createCacheHandler();

    public abstract LocalDataHandler createLocalHandler();

    @Override
    protected BaseStringRequest newStringRequest() {
        return createStringRequest();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseParser<S> newParser() {
        return createParser();
    }

    @Override
    protected RequestCache readCache() {
        return createLocalHandler();
    }

    @Override
    protected RequestCache writeCache() {
        return createCacheHandler();
    }
}
