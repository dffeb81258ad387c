package com.obdera.framework.net.base;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.loader.DataLoader;
import com.obdera.framework.request.params.RequestParams;

/**
 * A request the caller sends with load (or execute): the subclass gives the result to fill and
 * the loader that fetches it; the loader reports to this factory, which hands the result to the
 * caller's callback.
 */
public abstract class BaseRequestFactory<S> implements ResultCallback<S> {

    protected RequestParams params;
    protected ResultCallback<S> callback;

    public BaseRequestFactory(RequestParams params, ResultCallback<S> callback) {
        this.params = params;
        this.callback = callback;
    }

    public abstract DataResult<S> createCache();

    public abstract DataLoader<S> createLoader();

    public void load() {
        createLoader().run(createCache());
    }

    public void execute() {
        load();
    }

    @Override
    public void buildDataCallBack(DataResult<S> result) {
        if (callback != null) {
            callback.buildDataCallBack(result);
        }
    }
}
