package com.obdera.framework.request;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.request.cache.RequestCache;
import com.obdera.framework.network.request.handler.ResultHandler;
import com.obdera.framework.request.params.RequestParams;

/**
 * Runs one request of the framework: sends the string request the subclass builds through the
 * app's Volley queue, has the subclass's parser turn the answer into items and hands the result
 * to the callback. A failed request reports errorCode -1 and the error text, unless the read
 * cache holds an earlier answer, which is then parsed instead.
 */
public abstract class RequestRunner<S> implements ResponseListener {

    public static final int ERROR_NETWORK = -1;

    private final RequestParams runParams;
    private final ResultCallback<S> runCallback;
    private DataResult<S> result;

    protected RequestRunner(RequestParams params, ResultCallback<S> callback) {
        this.runParams = params;
        this.runCallback = callback;
    }

    protected abstract BaseStringRequest newStringRequest();

    protected abstract BaseParser<S> newParser();

    /** The cache read when the network fails; none by default. */
    protected RequestCache readCache() {
        return null;
    }

    /** The cache each answer is stored in; none by default. */
    protected RequestCache writeCache() {
        return null;
    }

    /** Sees every result before the callback; none by default. */
    protected ResultHandler<S> resultHandler() {
        return null;
    }

    /** Sees failed results before the callback; none by default. */
    protected ResultHandler<S> errorHandler() {
        return null;
    }

    /**
     * Sends the request; the answer fills result (a new one when null).
     */
    public void run(DataResult<S> result) {
        this.result = result != null ? result : new DataResult<S>();
        this.result.setRequestType(runParams);
        BaseStringRequest request = newStringRequest();
        request.setListener(this);
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onResponse(String response) {
        RequestCache cache = writeCache();
        if (cache != null) {
            cache.put(runParams, response);
        }
        parseAndDeliver(response);
    }

    @Override
    public void onError(String error) {
        RequestCache cache = readCache();
        String kept = cache != null ? cache.get(runParams) : null;
        if (kept != null) {
            parseAndDeliver(kept);
            return;
        }
        DataResult<S> current = current();
        current.setSuccess(false);
        current.setErrorCode(ERROR_NETWORK);
        current.setMessage(error);
        current.setList(null);
        ResultHandler<S> handler = errorHandler();
        if (handler != null) {
            handler.handle(current);
        }
        deliver(current);
    }

    private void parseAndDeliver(String response) {
        DataResult<S> current = current();
        BaseParser<S> parser = newParser();
        if (parser != null) {
            parser.setRequestType(runParams);
            current.setList(parser.parse(current, response));
        }
        deliver(current);
    }

    private DataResult<S> current() {
        if (result == null) {
            result = new DataResult<S>();
            result.setRequestType(runParams);
        }
        return result;
    }

    private void deliver(DataResult<S> current) {
        ResultHandler<S> handler = resultHandler();
        if (handler != null) {
            handler.handle(current);
        }
        if (runCallback != null) {
            runCallback.buildDataCallBack(current);
        }
    }
}
