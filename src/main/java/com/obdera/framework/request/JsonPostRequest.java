/*
 * POST variant of BaseStringRequest; subclasses supply the form fields through getParams, which
 * Volley encodes into the request body.
 */
package com.obdera.framework.request;

import com.obdera.framework.log.Logger;

import java.util.Map;

/**
 * Title：POST方式，参数在getParams方法返回<br>
 */
public abstract class JsonPostRequest extends BaseStringRequest {


    public JsonPostRequest(String url) {
        // 1 is Volley's Request.Method.POST.
        super(1, url);
        Logger.debug("JsonPostRequest", "url=%s", url);
    }

    /**
     * 返回数据体
     */
    public abstract Map<String, String> getParams();
}
