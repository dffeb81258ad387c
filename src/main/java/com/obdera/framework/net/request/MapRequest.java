package com.obdera.framework.net.request;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.ResponseListener;

import java.util.Map;

/**
 * A request that sends a map of params (as the body of a POST) and gets its own answer: the text
 * goes to onSuccess, a failure's text to onError. execute puts it on the app's request queue.
 */
public abstract class MapRequest extends BaseStringRequest implements ResponseListener {

    private final Map<String, String> params;

    /**
     * @param method 0 for GET, 1 for POST (Volley's Request.Method)
     */
    public MapRequest(int method, String url, Map<String, String> params) {
        super(method, url);
        this.params = params;
        setListener(this);
    }

    public abstract void onSuccess(String response);

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public void execute() {
        BaseVolleyApplication.getInstance().addToRequestQueue(this);
    }
}
