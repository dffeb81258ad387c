package com.obdera.framework.net.task;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.http.BaseHttpRequest;
import com.obdera.framework.request.params.RequestParams;

/**
 * A request the caller sends with execute: the subclass gives the result to fill and the http
 * request that fetches it; that request reports to this task, which hands the result to the
 * caller's callback.
 */
public abstract class BaseTask<S> implements ResultCallback<S> {

    protected RequestParams requestParams;
    protected ResultCallback<S> resultCallback;

    public BaseTask(RequestParams requestParams, ResultCallback<S> resultCallback) {
        this.requestParams = requestParams;
        this.resultCallback = resultCallback;
    }

    public abstract DataResult<S> createResult();

    public abstract BaseHttpRequest<S> createHttpRequest();

    public void execute() {
        createHttpRequest().run(createResult());
    }

    @Override
    public void buildDataCallBack(DataResult<S> result) {
        if (resultCallback != null) {
            resultCallback.buildDataCallBack(result);
        }
    }
}
