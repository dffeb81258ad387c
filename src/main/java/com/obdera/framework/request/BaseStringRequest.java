/*
 * Base Volley request that decodes the body to a String using the response charset and hands
 * results to one ResponseListener. Success goes through deliverResponse, and failure goes through
 * deliverError, which ErrorForwarder turns into a message string. Subclasses only choose the
 * method and URL; the listener may be set after construction and is read at delivery time.
 */
package com.obdera.framework.request;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Title：带有标准异常处理的响应体<br>
 */
public abstract class BaseStringRequest extends Request<String> {

    private Map<String, String> headers;
    /**
     * Package-private so ErrorForwarder can read it when an error arrives; while it is null,
     * results are dropped.
     */
    ResponseListener listener;
    /**
     * Built with this request so that errors reach the same listener as successes; the constructor
     * passes null as Volley's own error listener.
     */
    private Response.ErrorListener errorListener = new ErrorForwarder(this);

    public BaseStringRequest(int method, String url) {
        super(method, url, null);
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }


    @Override
    protected void deliverResponse(String response) {
        // Reading the field once keeps the null check and the call on the same listener, even if
        // setListener runs in between.
        ResponseListener current = this.listener;
        if (current != null) {
            current.onResponse(response);
        }
    }


    /**
     * 设置User-Agent请求头
     */
    @Override
    public Map<String, String> getHeaders()
            throws com.android.volley.AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        // Only User-Agent is sent, taken from the http.agent system property; the map is rebuilt
        // on every call.
        map.put("User-Agent", System.getProperty("http.agent"));

        return map;
    }


    /**
     * @return 请求头部数据
     */
    public Map<String, String> getCustomHeaders() {
        return headers;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 按响应头中的字符集对请求结果进行解码
     *
     * @param response Response 数据
     * @return 解码后的响应
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String decodeStr;
        try {
            // Volley's parseCharset reads Content-Type and falls back to ISO-8859-1 when no
            // charset is given; an unsupported name drops to the platform default charset.
            decodeStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            decodeStr = new String(response.data);
        }

        // Cache headers are parsed so that Volley's cache can store and expire this response.
        return Response.success(decodeStr, HttpHeaderParser.parseCacheHeaders(response));
    }
}
