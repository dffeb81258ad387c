/*
 * Login prompt strings kept as public static fields. The fields are not final, so any code can
 * reassign them while the app runs.
 */
package login.event;

/**
 * 登录时的提示文字
 */
public class LoginPromptTexts {

    public static String enterUserName = "请输入用户名";
    public static String invalidPhone = "请输入正确手机号";
    public static String phoneChanged = "手机号已修改，请重新发送";
    public static String infoError = "信息错误";
    public static String enterPassword = "请输入密码";
    public static String invalidPassword = "请输入正确密码";
    public static String wrongVerifyCode = "验证码错误";
    public static String phoneNotRegistered = "该手机号尚未注册";

}
