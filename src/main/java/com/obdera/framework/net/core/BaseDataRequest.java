package com.obdera.framework.net.core;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.task.BaseTaskFactory;
import com.obdera.framework.request.params.RequestParams;

/**
 * A request the caller sends with startRequest: the subclass gives the result to fill and the task
 * factory that fetches it (mode 0 asks it for a GET, any other value for a POST); the factory
 * reports to this request, which hands the result to the caller's callback.
 */
public abstract class BaseDataRequest<S> implements ResultCallback<S> {

    protected RequestParams params;
    protected ResultCallback<S> callback;
    protected int mode;

    public BaseDataRequest(RequestParams params, ResultCallback<S> callback) {
        this.params = params;
        this.callback = callback;
    }

    public abstract DataResult<S> createConfig();

    public abstract BaseTaskFactory<S> createFactory();

    public void startRequest() {
        createFactory().run(createConfig());
    }

    @Override
    public void buildDataCallBack(DataResult<S> result) {
        if (callback != null) {
            callback.buildDataCallBack(result);
        }
    }
}
