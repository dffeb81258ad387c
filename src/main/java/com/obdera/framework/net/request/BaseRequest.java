package com.obdera.framework.net.request;

import com.obdera.framework.http.task.DataRequester;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.handler.RequestHandler;
import com.obdera.framework.request.params.RequestParams;

/**
 * A request the caller fills through getParams and sends with execute (or request): the subclass
 * gives the result to fill and the handler that sends it. mode 0 asks for a GET, any other value
 * for a POST.
 */
public abstract class BaseRequest<S> implements DataRequester {

    protected RequestParams params;
    protected ResultCallback<S> callback;
    protected int mode;

    public BaseRequest(RequestParams params, ResultCallback<S> callback) {
        this(params, callback, 0);
    }

    public BaseRequest(RequestParams params, ResultCallback<S> callback, int mode) {
        this.params = params;
        this.callback = callback;
        this.mode = mode;
    }

    public abstract DataResult<S> createResponse();

    public abstract RequestHandler<S> createHandler();

    public int getMode() {
        return mode;
    }

    @Override
    public RequestParams getParams() {
        return params;
    }

    @Override
    public void execute() {
        createHandler().run(createResponse());
    }

    public void request() {
        execute();
    }
}
