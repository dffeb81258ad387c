package com.obdera.framework.request;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.request.params.RequestParams;

import java.util.List;

/**
 * Turns the text of a request's answer into items. parse sets the result's success flag (or its
 * message) and returns the items, or null when the answer holds none.
 */
public abstract class BaseParser<S> {

    public abstract List<S> parse(DataResult<S> result, String response);

    /**
     * Called with the request's type before parse; the parser bases that switch on the type keep it.
     */
    public void setRequestType(RequestParams requestType) {
    }
}
