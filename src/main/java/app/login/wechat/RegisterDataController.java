/*
 * Sends verification-code requests by phone over Volley and runs the button countdown that follows
 * a successful send. Each send method stores the phone, builds the URL from
 * LoginType.SEND_LOGIN_MESSAGE through LoginRequestBuilder, and queues a StringRequest with its
 * own listeners. The listeners read context and phone, and they replace countDownTimer with a new
 * CodeCountDownTimer, so these package fields are state shared with them.
 */
package app.login.wechat;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.request.params.RequestParams;
import com.talrivel.talvivel.R;

import app.theme.ThemeColor;
import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;

public class RegisterDataController {
    /**
     * This tag is used in the debug logs of all four code listeners.
     */
    public static String tag = "RegisterDataController";
    Context context;
    /**
     * Set by the code listeners when a send succeeds.
     */
    CodeCountDownTimer countDownTimer;
    /**
     * Holds the phone of the most recent send; RegisterCodeListener reads it when the reply
     * arrives.
     */
    String phone;
    public RegisterDataController(Context context) {
        this.context = context;
    }
    public void sendRegisterCode(String phone, TextView codeButton) {
        this.phone = phone;
        // Both send methods use the same request parameters with the "phone" entry, so they differ
        // only in their response listeners.
        RequestParams params = LoginType.SEND_LOGIN_MESSAGE;
        params.putParam("phone", phone);
        String url = LoginRequestBuilder.getInstance().getUrl(params);
        com.android.volley.Request<String> request = new com.android.volley.toolbox.StringRequest(url, new RegisterCodeListener(this, codeButton), new RegisterCodeErrorListener(this));
        // Volley DefaultRetryPolicy with a 10000 ms timeout, zero retries and a backoff multiplier
        // of 1.0.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1.0f));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }
    public void sendLoginCode(String phone, TextView codeButton) {
        this.phone = phone;
        RequestParams params = LoginType.SEND_LOGIN_MESSAGE;
        params.putParam("phone", phone);
        String url = LoginRequestBuilder.getInstance().getUrl(params);
        com.android.volley.Request<String> request = new com.android.volley.toolbox.StringRequest(url, new LoginCodeListener(this, codeButton, phone), new LoginCodeErrorListener(this));
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1.0f));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * An inner class so that listeners can create it through controller.new. It disables the
     * button while counting and restores it when finished.
     */
    class CodeCountDownTimer extends CountDownTimer {
        private TextView codeButton;
        public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView codeButton) {
            super(millisInFuture, countDownInterval);
            this.codeButton = codeButton;
        }

        @Override
        public void onFinish() {
            codeButton.setText("重新获取验证码");
            codeButton.setClickable(true);
            codeButton.setTextColor(BaseVolleyApplication.mContext.getResources().getColor(R.color.main_color));
            codeButton.setBackgroundResource(R.drawable.register_vertify_selector);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds; for example, 45999 ms displays as "45秒".
            codeButton.setClickable(false);
            codeButton.setText(millisUntilFinished / 1000 + "秒");
            codeButton.setTextColor(ThemeColor.primaryColor);
            codeButton.setBackgroundResource(R.drawable.register_node_btn_gray);
        }
    }

}
