/*
 * GET variant of BaseStringRequest that logs its URL on construction.
 */
package com.obdera.framework.request;

import com.obdera.framework.log.Logger;

/**
 * Title：GET请求<br>
 */
public class JsonGetRequest extends BaseStringRequest {


    /**
     * @param url 请求url
     */
    public JsonGetRequest(String url) {
        // 0 is Volley's Request.Method.GET.
        super(0, url);
        Logger.debug("JsonGetRequest", "url=%s",url);
    }

}
