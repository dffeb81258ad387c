package com.obdera.framework.http.task;

import com.obdera.framework.request.params.RequestParams;

/**
 * A framework request a caller fills and sends: getParams gives the request type whose params go
 * out, execute sends it.
 */
public interface DataRequester {

    RequestParams getParams();

    void execute();
}
