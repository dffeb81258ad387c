package com.obdera.framework.request;

/**
 * A ResponseListener that names its two outcomes onSuccess (the answer's text) and onFailure (the
 * error text).
 */
public interface RequestListener extends ResponseListener {

    void onSuccess(String response);

    void onFailure(String error);

    @Override
    default void onResponse(String response) {
        onSuccess(response);
    }

    @Override
    default void onError(String error) {
        onFailure(error);
    }
}
