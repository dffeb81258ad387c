/*
 * Volley error listener for BaseStringRequest that converts a VolleyError into a message string
 * and passes it to the request's ResponseListener.onError.
 */
package com.obdera.framework.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Title：标准响应异常的标准处理器<br>
 */
class ErrorForwarder implements Response.ErrorListener {
    /**
     * The listener is read from the request at error time, so a listener set after construction
     * still receives the error.
     */
    final com.obdera.framework.request.BaseStringRequest request;

    ErrorForwarder(com.obdera.framework.request.BaseStringRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This text is used when the error or its message is null.
        String errorInfo = "request fail";
        if (error != null) {
            try {
                if (error.getMessage() != null) { //服务器主动返回异常信息
                    errorInfo = error.getMessage().toString();
                }
            } catch (Exception e) {
            }
        }
        if (request.listener != null) {
            request.listener.onError(errorInfo);
        }
    }
}
