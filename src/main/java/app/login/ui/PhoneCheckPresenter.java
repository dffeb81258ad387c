/*
 * Checks a phone number entered by the user and asks RegisterDataController to send either a login
 * or a registration code. A toast is shown when the number is empty or malformed.
 */
package app.login.ui;

import android.content.Context;
import android.widget.TextView;

import app.common.ui.ToastUtils;
import com.talrivel.talvivel.R;

import app.login.wechat.RegisterDataController;

public class PhoneCheckPresenter {
    private Context context;
    private TextView textView;
    private RegisterDataController phoneHandler;
    public static String OLD_TYPE = "old";
    public static String NEW_TYPE = "new";

    public PhoneCheckPresenter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        phoneHandler = new RegisterDataController(this.context);
    }

    public void checkPhoneAndSend(String type, String account) {
        if (account.equals(null) || account.equals("")) {
            // 手机号为空
            ToastUtils.show(context, R.string.no_phone);
            return;
        }
        // Only an 11-digit number starting with 1 passes; see LoginUtils.isPhoneNumber.
        if (LoginUtils.isPhoneNumber(account)) {

            // 老用户
            if (OLD_TYPE.equals(type)) {
                // Any type other than "old", including null, falls to the registration branch.
                phoneHandler.sendLoginCode(account, textView);

            // 新用户
            } else {
                phoneHandler.sendRegisterCode(account, textView);
            }

        } else {
            // 请输入正确的手机号码
            ToastUtils.show(context, R.string.phone_false);
        }
    }
}
