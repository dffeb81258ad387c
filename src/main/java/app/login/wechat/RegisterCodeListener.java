/*
 * Handles the reply to RegisterDataController.sendRegisterCode. On code "1" it starts a countdown
 * on the button, stores the verification code, phone and expiry in Preference, and shows a success
 * toast. Codes "2" and "-2" and every other value show their own toast and reset the button text.
 * The phone is read from controller.phone, so it reflects the most recent send call.
 */
package app.login.wechat;

import android.widget.TextView;
import android.widget.Toast;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.entity.Preference;

import app.login.ui.TimestampUtils;

import org.json.JSONObject;

class RegisterCodeListener implements com.android.volley.Response.Listener<String> {

    final RegisterDataController controller;
    final TextView codeButton;

    RegisterCodeListener(RegisterDataController controller, TextView codeButton) {
        this.controller = controller;
        this.codeButton = codeButton;
    }
    public void onResponse(String response) {
        Logger.debug(RegisterDataController.tag, "验证码" + response);
        // If parsing fails, code stays "" and the generic failure branch runs.
        String code = "";
        String verifyCode = "";
        try {
            JSONObject object = new JSONObject(response);
            code = object.getString("code");
            verifyCode = object.getString("codeVerify");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(RegisterDataController.tag, "JSONObject error");
        }

        // 1为成功
        if ("1".equals(code)) {
            // Replaces the controller's timer field; 90000 ms with a 1000 ms interval counts down
            // about 90 seconds.
            controller.countDownTimer = controller.new CodeCountDownTimer(90000, 1000, codeButton);
            controller.countDownTimer.start();
            try {
                // kept where the code's readers look (PhoneLoginView.checkVerCode and the phone check)
                Preference.getInstance().writeLoginVerCode(verifyCode);
                // This reads the controller's shared phone field, which the latest send request
                // overwrote.
                Preference.getInstance().writeLoginVerPhone(controller.phone);
                Preference.getInstance().writeLoginVerCodeTime(TimestampUtils.timeAfterHalfHour());
            } catch (Exception e) {
                Logger.debug(RegisterDataController.tag, e.toString());
            }
            Toast.makeText(controller.context, "验证码已成功发送到您的手机", Toast.LENGTH_SHORT).show();

        } else if ("2".equals(code)) {
            Toast.makeText(controller.context, "请求超时，请稍候再试", Toast.LENGTH_SHORT).show();
            codeButton.setText("重新获取验证码");
        } else if ("-2".equals(code)) {
            Toast.makeText(controller.context, "手机号已经被绑定", Toast.LENGTH_SHORT).show();
            codeButton.setText("重新获取验证码");
        } else {
            Toast.makeText(controller.context, "验证码发送失败", Toast.LENGTH_SHORT).show();
            codeButton.setText("重新获取验证码");
        }
    }
}
