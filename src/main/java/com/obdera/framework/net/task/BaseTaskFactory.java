package com.obdera.framework.net.task;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.request.cache.RequestCache;
import com.obdera.framework.net.task.reader.DataReader;
import com.obdera.framework.net.task.request.BaseParser;
import com.obdera.framework.net.task.writer.DataWriter;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.RequestRunner;
import com.obdera.framework.request.params.RequestParams;

/**
 * The network part of a net.core.BaseDataRequest: the subclass gives the string request and the
 * parser, and optionally a reader of kept answers and a writer that keeps them.
 */
public abstract class BaseTaskFactory<S> extends RequestRunner<S> {

    /** The request type; its params are what the request sends. */
    public RequestParams params;

    public BaseTaskFactory(RequestParams params, ResultCallback<S> callback) {
        super(params, callback);
        this.params = params;
    }

    public abstract DataReader createReader();

    public abstract DataWriter createWriter();

    public abstract BaseParser createParser();

    public abstract BaseStringRequest createRequest();

    @Override
    protected BaseStringRequest newStringRequest() {
        return createRequest();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected com.obdera.framework.request.BaseParser<S> newParser() {
        return createParser();
    }

    @Override
    protected RequestCache readCache() {
        return createReader();
    }

    @Override
    protected RequestCache writeCache() {
        return createWriter();
    }
}
