/*
 * Each enum constant names one server request and carries a readable description. It also holds
 * its own parameter map that lives as long as the constant, so values added for one request stay
 * for later requests until they are overwritten.
 */
package g.e.m.f.params;

import com.obdera.framework.request.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 标记一个请求的参数以及描述<br>
 */
public enum RequestType implements RequestParams {

    // 服务器上的消息
    GET_SYSTEMMESSAGE("获取系统消息");



    /**
     * 描述
     */
    private String description = "";

    private String extra = "";

    RequestType(String name) {
        this.description = name;
    }

    /**
     * 返回RequestType的描述
     *
     * @return 请求的描述
     */
    @Override
    public String getDescription() {
        return description;
    }

    private Map<String, String> params;

    @Override
    public void addParam(String key, String value) {
        try {
            if (null == params)
                params = new HashMap<>();
            if (params.containsKey(key))
                params.remove(key);
            params.put(key, value);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    @Override
    public Map<String, String> getParams() {
        // Before any addParam call, returns a new empty map that is not kept, so writes to it are
        // lost.
        return params == null ? new HashMap<String, String>() : params;
    }

}
