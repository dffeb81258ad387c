package com.obdera.framework.request;

import com.android.volley.toolbox.h_2;

import g.b.a.l_2;
import g.b.a.q;
import g.b.a.t;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Title：带有标准异常处理的响应体<br>
 */
public abstract class BaseStringRequest extends q<String> {

    private Map<String, String> headers;
    ResponseListener listener;
    private t.b_2 errorListener = new ErrorForwarder(this);

    public BaseStringRequest(int method, String url) {
        super(method, url, null);
        a(errorListener);
    }


    @Override
    protected void a(String response) {
        ResponseListener current = this.listener;
        if (current != null) {
            current.onResponse(response);
        }
    }


    /**
     * 设置User-Agent请求头
     */
    @Override
    public Map<String, String> g()
            throws g.b.a.a_2 {
        Map<String, String> map = new HashMap<String, String>();
        map.put("User-Agent", com.android.volley.toolbox.q.a);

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
    protected t<String> a(l_2 response) {
        String decodeStr;
        try {
            decodeStr = new String(response.b, h_2.a(response.c));
        } catch (UnsupportedEncodingException e) {
            decodeStr = new String(response.b);
        }

        return t.a(decodeStr, h_2.a(response));
    }
}
