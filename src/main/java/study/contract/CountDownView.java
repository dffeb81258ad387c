/*
 * View contract for a verification-code countdown. It covers dialog-loader toggles, starting and
 * ending the countdown, code-send success or failure, and device removal.
 */
package study.contract;

/**
 * Function：
 * Desc：倒计时相关
 */
public interface CountDownView extends BaseView {
    void showDialogLoadingView();

    void hideDialogLoadingView();

    void startCountDown(String equipment);

    void endCountDown();

    void sendMsgSuccess(String mobile,String equipment); // 发送验证码成功时候，返回的电话号

    void sendMsgError(String errorTips); // 发送失败后弹框提示

    void removeEquipmentSuccess(); // 解锁设备成功后
}
