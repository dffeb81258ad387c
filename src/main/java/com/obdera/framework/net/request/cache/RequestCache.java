package com.obdera.framework.net.request.cache;

import com.obdera.framework.request.params.RequestParams;

/**
 * Keeps the text of a request type's last answer: the runner stores each answer it got and reads
 * the kept one back when the network fails.
 */
public interface RequestCache {

    String get(RequestParams requestType);

    void put(RequestParams requestType, String response);
}
