/*
 * Enumerates the analytics request kinds; AnalysisApiClient switches on the constant to pick the
 * endpoint and build its parameters. Each constant also carries a mutable map of extras for
 * per-call values.
 */
package app.watchdog.request;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求类型，url和参数都按该枚举区分
 */
public enum RequestType implements RequestParams {
    /**
     * 提交手机信息
     */
    REQUEST_PHONE("提交手机信息"),

    /**
     * 检查签名
     */
    REQUEST_CHECKSIGN("检查签名"),

    /**
     * 提交唯一令牌
     */
    REQUEST_TOKEN("提交唯一令牌"),

    /**
     * 联盟号
     */
    REQUEST_MEMBERLEVEL("联盟号"),

    /**
     * 用户使用时间
     */
    REQUEST_USEITME("用户使用时间"),

    /**
     * 应用推荐
     */
    REQUEST_RECOMMEND("应用推荐"),

    /**
     * 注册信息
     */
    REQUEST_REGIST("注册信息"),

    /**
     * 请求反馈
     */
    REQUEST_FEEDBACK("请求反馈");

    private String description = "";
    // callers add through addParam (RequestParams.putParam puts into getExtras)
    private Map<String, String> extras = new HashMap<String, String>();

    RequestType(String description) {
        this.description = description;
    }

    /**
     * 获取相关描述
     *
     * @return 返回
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /**
     * 获取扩展参数
     *
     * @return 扩展参数
     */
    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * 添加扩展参数
     *
     * @param key   关键字
     * @param value 值
     */
    @Override
    public void putExtra(String key, String value) {
        // Recreates the map if it is null, then stores the value, replacing any earlier value
        // under the same key. Errors are logged, not thrown.
        try {
            if (extras == null) {
                extras = new HashMap<String, String>();
            }
            extras.put(key, value);
        } catch (Exception e) {
            Logger.error("ExtraUrl", e.toString());
        }
    }
}
