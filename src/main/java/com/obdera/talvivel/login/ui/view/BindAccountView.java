/*
 * Binding panel shown after a third-party login, where the user enters a phone number and password
 * to attach the platform account to an existing one. Tapping the bind button registers the view on
 * the default EventBus and starts AccountBindPresenter.bindAccount with mode "2"; the result comes
 * back as an "account_bingding" event. That handler unregisters at once, so each registration
 * delivers one result. On a zero error position it logs in with the platform account through
 * AccountLoginController. Construction also clears AccountStore after the views are built.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.framework.util.ClickUtil;
import com.obdera.talvivel.login.ui.LoginRestPswActivity;
import com.talrivel.talvivel.R;

import common.module.auth.platform.callback.BindResultCallback;
import common.module.auth.platform.session.AccountStore;
import app.login.wechat.AccountBindPresenter;
import app.login.wechat.AccountLoginController;
import app.login.ui.LoginView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 绑定账号界面
 * <strong>
 * 用第三方账号登录后提示用用户继续绑定已有账号
 * </strong>
 *
 */
public class BindAccountView extends ContextLayout implements View.OnClickListener {

    private EditText passwordEdit;

    private EditText phoneEdit;

    private Button bindButton;

    private ImageView clearButton;

    public TextView accountView;

    private AccountBindPresenter bindController;

    /**
     * Null until the first successful bind result creates it; later results reuse the same
     * controller.
     */
    private AccountLoginController loginController;

    public View.OnFocusChangeListener phoneFocusListener = new PhoneFocusListener(
            BindAccountView.this);

    private BindResultCallback bindCallback = new BindResultListener(
            BindAccountView.this);

    /**
     * The platform type and account name come from the constructor and are used both for the bind
     * request and for the later platform login.
     */
    private int bindType;

    private String accountName;

    private LoginView listener;

    public BindAccountView(Context context, LoginView listener, int type,
                           String account) {
        super(context);
        bindType = type;
        accountName = account;
        this.context = context;
        this.listener = listener;
        init(context);
    }

    /**
     * Because the handler unregisters first, another click must register again before a further
     * result can arrive.
     */
    @Subscriber(tag = "account_bingding")
    private void onAccountBindingResult(int errorPosition) {
        EventBus.getDefault().unregister(this);
        // Only an error position of 0 continues to platform login; any other value ends here, and
        // this view shows nothing for it.
        if (errorPosition == 0) {
            if (loginController != null) {
                loginController.loginWithPlatform(accountName, bindType);
            } else {
                loginController = new AccountLoginController(context, listener);
                loginController.loginWithPlatform(accountName, bindType);
            }
        }
    }

    /**
     * #初始化视图
     */
    public void initViews(Context context) {
        View loginView = LayoutInflater.from(context).inflate(
                R.layout.login_view_login_bind_account, null);
        passwordEdit = (EditText) loginView.findViewById(R.id.et_login_psw);
        phoneEdit = (EditText) loginView.findViewById(R.id.et_login_phone_num);
        bindButton = (Button) loginView.findViewById(R.id.btn_login);
        clearButton = (ImageView) loginView.findViewById(R.id.iv_login_usdel);
        accountView = (TextView) loginView.findViewById(R.id.tv_login_account);
        addView(loginView);
    }

    /**
     * #初始化视图
     */
    protected void init(Context context) {
        initViews(context);
        bindListeners();
        // AccountStore.clear() runs on every construction, after the views and listeners are set
        // up.
        AccountStore.clear();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                listener.showWarning("正在绑定账号");
                // Registering before the request starts lets the result event reach
                // onAccountBindingResult.
                EventBus.getDefault().register(this);
                bindController = new AccountBindPresenter(listener);
                // The phone number is trimmed, but the password is sent as typed.
                bindController.bindAccount(bindType, accountName,
                        phoneEdit.getText().toString().trim(), passwordEdit
                                .getText().toString(), "2");
                break;
            case R.id.iv_login_usdel:
                break;
            // The account label opens the password reset screen.
            case R.id.tv_login_account:
                LoginRestPswActivity.start(context);
                break;

            default:
                break;
        }

    }

    /**
     * 绑定事件监听器
     */
    public void bindListeners() {
        bindButton.setOnClickListener(this);
        accountView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(phoneFocusListener);
    }

}
