/*
 * Sends login and registration analytics events through AnalyticsTracker, each with a fixed event
 * name and, for some, one named parameter such as a phone number or an entry point.
 */
package app.login.ui;

import com.obdera.talvivel.app.helper.AnalyticsTracker;

public class LoginEventTracker {


    /**
     * 第三方绑定统计
     */
    public static void trackThirdPartyBind(String type) {
        // A null type sends no event at all.
        if (type == null) {
            return;
        }

        // Codes 1 to 3 are replaced by platform labels; any other string is sent unchanged.
        switch (type) {
            case "1":
                type = "qq";
                break;
            case "2":
                type = "微信";
                break;
            case "3":
                type = "微博";
                break;
        }

        AnalyticsTracker.trackEventWithParam("点击-绑定并登录", "绑定方式", type);
    }

    public static void trackRegisterFinish(String phone) {
        AnalyticsTracker.trackEventWithParam("点击注册-下一步-完成注册", "手机号", phone);
    }

    /**
     * 统计进入登录注册页的入口
     */
    public static void trackEnterRegister(String entry) {
        // entry is passed through as given, with no null check.
        AnalyticsTracker.trackEventWithParam("进入-登录注册页", "跳转入口", entry);
    }

    /**
     * 短信登录：点击短信快速登录-登录，点击注册-下一步-登录
     */
    public static void trackShortLogin(String phone) {
        AnalyticsTracker.trackEventWithParam("短信登录：包括{点击短信快速登录-登录，点击注册-下一步-登录}", "手机号", phone);
    }

    /**
     * 点击-登录页-登录
     */
    public static void trackLoginPage(String account) {
        AnalyticsTracker.trackEventWithParam("点击-登录页-登录", "手机号/学员代码", account);
    }

    public static void trackForgotPassword() {
        AnalyticsTracker.trackEvent("点击-找回密码");
    }

    public static void trackSmsQuickVerify() {
        AnalyticsTracker.trackEvent("点击短信快速验证");
    }

    public static void trackRegisterNext() {
        AnalyticsTracker.trackEvent("点击注册-下一步");
    }

    public static void trackRegisterClick() {
        AnalyticsTracker.trackEvent("点击注册");
    }
}
