/*
 * Lists the member-site requests. Each constant holds a description, a path that
 * LoginRequestBuilder appends to the memberapi host, and a parameter map of its own. Callers fill
 * the map through getParams before the builder reads it.
 */
package app.login.model;

import com.obdera.framework.request.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录注册模块的请求类型：每个类型带描述和在 memberapi 主机上的路径。
 * Enum constants are single shared instances, so the params put on one persist until cleared.
 */
public enum LoginType implements RequestParams {
    PHONE_NUM_CHECK("验证手机号", "/mapi/member/checkMobile"),
    USERNAME_CHECK("验证用户名", "/mapi/member/checkUserName"),
    CONFIRM_OLD_USER("确认老用户", "/mapi/member/confirmOldUser"),
    LOGIN_POST("账号密码登录", "/mapi/member/login"),
    REGISTER("注册", "/mapi/member/register"),
    THIRD_PARTY_LOGIN("第三方登录", "/mapi/member/thirdPartyLogin"),
    THIRD_PARTY_BIND("第三方账号绑定", "/mapi/member/bindThirdParty"),
    OFFLINE_TIME("离线使用时长", "/mapi/member/getOfflineTime"),
    SEND_LOGIN_MESSAGE("发送短信验证码", "/mapi/member/sendLoginMessage"),
    GET_ACCESS_TOKEN("微信获取access_token", "/mapi/member/wx/getAccessToken"),
    UPDATE_PASSWORD("修改密码", "/mapi/member/updatePassword"),
    USER_LOGIN_TIMES("登录次数", "/mapi/member/getLoginTimes"),
    /**
     * These last three paths are web pages under /mobilewap, not /mapi endpoints.
     */
    RESET_DEVICE("重置设备页", "/mobilewap/member/resetDevice"),
    FIND_PASSWORD_INDEX("找回密码页", "/mobilewap/member/findPassword"),
    REGISTER_WEB("注册页", "/mobilewap/member/register");

    private final String description;
    private final String path;
    /**
     * getParams returns this map itself, so callers write into it directly. LoginRequestBuilder
     * copies it before adding userID and mid, so those two keys never land here.
     */
    private final Map<String, String> params = new HashMap<String, String>();

    LoginType(String description, String path) {
        this.description = description;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
