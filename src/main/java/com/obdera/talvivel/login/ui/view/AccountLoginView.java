/*
 * Username-and-password login panel that inflates its layout into itself, wires focus and click
 * handling, and hands the credentials to an AccountLoginController. Construction runs init(),
 * which creates the controller and registers it with the event bus before building views;
 * detaching from the window unregisters it. Leaving the username field starts a lookup through
 * loginController, and its reply arrives in AccountCheckCallback. Login is refused until
 * setOnIsCheck(true) has recorded that the agreement box is ticked.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.ClickUtil;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.login.ui.LoginRestPswActivity;
import com.talrivel.talvivel.R;

import app.login.wechat.AccountLoginController;
import app.login.ui.LoginView;

/**
 * 普通账号登录页
 */
public class AccountLoginView extends ContextLayout implements View.OnClickListener {

    private LoginView listener;

    /**
     * Field initializers run before the constructor body, so these listener objects already exist
     * when initViews attaches them.
     */
    public View.OnFocusChangeListener usernameFocusListener = new UsernameFocusListener(AccountLoginView.this);

    public View.OnFocusChangeListener passwordFocusListener = new PasswordFocusListener(AccountLoginView.this);

    /**
     * UsernameFocusListener passes this with each username lookup, and its handler shows the
     * username error toast.
     */
    ResultCallback loginCallback = new AccountCheckCallback(AccountLoginView.this);

    public TextView serviceView;

    public TextView forgotPasswordView;

    /**
     * Starts true, meaning the next toggle reveals the text: the first toggle shows plain text and
     * sets false, and the second masks it again and sets true.
     */
    private boolean passwordVisible   = true;
    /**
     * False by default, so the login button only shows a prompt until the host calls
     * setOnIsCheck(true).
     */
    private boolean agreed;
    EditText                  usernameEdit;
    EditText        passwordEdit;
    ImageView       usernameClearView;
    private ImageView                   passwordClearView;
    ImageView       passwordVisibleView;
    private Button                      loginButton;
    AccountLoginController    loginController;

    /**
     * init() must run last, because it reads the context and listener assigned just before it.
     */
    public AccountLoginView(Context context, LoginView listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        init();
    }

    public Button getBtnLogin() {
        return loginButton;
    }

    public AccountLoginController getLoginController() {
        return loginController;
    }

    public TextView getTvLoginService() {
        return serviceView;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil.isFastClick reports are dropped before any branch runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                // The prompt asks the user to tick the usage agreement, and no request is made.
                if (!agreed) {
                    ToastUtils.showText(context, (CharSequence) "请勾选使用协议");
                    return;
                }
                listener.showWarning("");
                // Both fields are passed untrimmed, and validation is left to the controller.
                loginController.validateAndLogin(usernameEdit.getText().toString(), passwordEdit.getText().toString());
                break;
            case R.id.tv_login_getpsw:
                LoginRestPswActivity.start(context);
                break;
            case R.id.iv_login_usdel:
                usernameEdit.setText("");
                break;
            case R.id.iv_login_pswdel:
                passwordEdit.setText("");
                break;
            case R.id.iv_psw_visible:
                togglePasswordVisible();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach that happens before init() has created the controller.
        if (loginController != null) {
            loginController.unregisterEventBus();
        }
    }

    public void setOnIsCheck(boolean isCheck) {
        this.agreed = isCheck;

    }

    /**
     * 绑定事件监听器
     */
    public void bindListeners() {
        loginButton.setOnClickListener(this);
        usernameClearView.setOnClickListener(this);
        passwordClearView.setOnClickListener(this);
        passwordVisibleView.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
    }

    public void initViews() {

        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied before addView.
        View loginView = LayoutInflater.from(context).inflate(R.layout.login_view_login_account, null);
        usernameEdit = loginView.findViewById(R.id.et_login_username);
        passwordEdit = loginView.findViewById(R.id.et_login_psw);
        usernameClearView = loginView.findViewById(R.id.iv_login_usdel);
        passwordClearView = loginView.findViewById(R.id.iv_login_pswdel);
        passwordVisibleView = loginView.findViewById(R.id.iv_psw_visible);
        loginButton = loginView.findViewById(R.id.btn_login);
        serviceView = loginView.findViewById(R.id.tv_login_service);
        forgotPasswordView = loginView.findViewById(R.id.tv_login_getpsw);
        addView(loginView);
        usernameEdit.setOnFocusChangeListener(usernameFocusListener);
        passwordEdit.setOnFocusChangeListener(passwordFocusListener);
        // If reading the stored account fails, the error is printed and the username field stays
        // as inflated, so the panel still opens.
        try {
            usernameEdit.setText(Preference.getInstance().readLoginAcc());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * #初始化视图
     */
    protected void init() {
        // The controller is created and registered before initViews, because the focus listeners
        // attached there call loginController.
        loginController = new AccountLoginController(context, listener);
        loginController.registerEventBus();
        initViews();
        bindListeners();
    }

    /**
     * 密码切换
     */
    public void togglePasswordVisible() {
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordVisible = !passwordVisible;
        // Redraws the field with the transformation that was just set.
        passwordEdit.postInvalidate();
        Editable etable = passwordEdit.getText();
        // Puts the cursor after the last character once the transformation has changed.
        if (etable instanceof Spannable) {
            Selection.setSelection(etable, etable.length());
        }
    }

}
