package com.obdera.framework.request;

/**
 * Gets the text of a BaseStringRequest's answer, or the error text when it failed.
 */
public interface ResponseListener {

    void onResponse(String response);

    void onError(String error);
}
