package com.obdera.framework.net.callback;

/**
 * Receives the outcome of a framework request: the parsed items, whether it succeeded and the
 * server's message.
 */
public interface ResultCallback<S> {

    void buildDataCallBack(DataResult<S> result);
}
