/*
 * Connects a DataLoader's RequestRunner hooks to the subclass's getters: the string request, the
 * api parser, the cache and the error handler. Reading and writing the cache both call
 * getRequestCache, so the store that receives each answer is also the one read back when the
 * network fails.
 */
package com.obdera.framework.net.request;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.loader.DataLoader;
import com.obdera.framework.net.request.cache.RequestCache;
import com.obdera.framework.net.request.core.BaseApiParser;
import com.obdera.framework.net.request.error.RequestErrorHandler;
import com.obdera.framework.network.request.handler.ResultHandler;
import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.params.RequestParams;

/**
 * Loads one api type's data: the subclass gives the string request, the parser for the type, and
 * optionally a cache and an error handler.
 */
public abstract class BaseRequestFactory<S> extends DataLoader<S> {

    protected RequestParams apiType;

    public BaseRequestFactory(RequestParams apiType, ResultCallback<S> listener) {
        super(apiType, listener);
        this.apiType = apiType;
    }

    public abstract RequestErrorHandler getErrorHandler();

    public abstract RequestCache getRequestCache();

    public abstract BaseApiParser getParser();

    public abstract BaseStringRequest getRequest();

    @Override
    protected BaseStringRequest newStringRequest() {
        return getRequest();
    }

    /**
     * getParser returns a raw BaseApiParser, so the unchecked cast is what makes it a
     * BaseParser<S>.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected BaseParser<S> newParser() {
        return getParser();
    }

    @Override
    protected RequestCache readCache() {
        return getRequestCache();
    }

    /**
     * Same getter as readCache; each call of either one calls getRequestCache again.
     */
    @Override
    protected RequestCache writeCache() {
        return getRequestCache();
    }

    /**
     * getErrorHandler returns a raw RequestErrorHandler, which is a ResultHandler, so it is passed
     * back unchecked as the handler for S.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected ResultHandler<S> errorHandler() {
        return getErrorHandler();
    }
}
