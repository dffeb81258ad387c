/*
 * Binding panel that attaches a platform account to an existing one using a phone number and
 * password, with a label that sends a verification code. The constructor stores the platform type
 * and account, then init builds the views and registers click handling. The message-state label
 * asks PhoneCheckPresenter to check the phone and send with OLD_TYPE, and the service label opens
 * ServiceTermsActivity. The login button calls AccountBindPresenter.bindAccount with mode "1",
 * creating a new presenter on each click.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.framework.util.ClickUtil;
import com.obdera.talvivel.login.ui.ServiceTermsActivity;
import com.talrivel.talvivel.R;

import app.login.wechat.AccountBindPresenter;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;
import app.login.ui.PhoneCheckPresenter;

/**
 * 已有平台账号绑定
 *
 */
public class BindPlateView extends ContextLayout implements View.OnClickListener {

    private EditText passwordEdit;

    private EditText phoneEdit;

    private EditText verifyCodeEdit;

    private Button loginButton;

    private ImageView clearButton;

    public TextView messageStateView;

    public TextView serviceView;

    private PhoneCheckPresenter codeHelper;

    private int type;

    private String account;

    /**
     * super(viewContext) also stores this object in the inherited context field, so both fields
     * refer to the same Context.
     */
    private Context viewContext;

    private LoginView listener;

    public BindPlateView(Context viewContext, LoginView listener, int type,
                         String account) {
        super(viewContext);
        this.type = type;
        this.account = account;// 需要绑定的平台账号
        this.viewContext = viewContext;
        this.listener = listener;
        init(viewContext);
    }

    /**
     * #初始化视图
     */
    public void initViews(Context context) {
        View loginView = LayoutInflater.from(context).inflate(
                R.layout.login_view_login_bind_plate, null);
        passwordEdit = (EditText) loginView.findViewById(R.id.et_login_psw);
        phoneEdit = (EditText) loginView.findViewById(R.id.et_login_phone_num);
        verifyCodeEdit = (EditText) loginView.findViewById(R.id.et_login_ver);
        loginButton = (Button) loginView.findViewById(R.id.btn_login);
        clearButton = (ImageView) loginView.findViewById(R.id.iv_login_usdel);
        messageStateView = (TextView) loginView
                .findViewById(R.id.tv_message_state);
        serviceView = (TextView) loginView.findViewById(R.id.tv_acc_service);
        // Draws the service label underlined so that it reads as a link.
        serviceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下滑线
        // For an app name N, the label reads 《N服务条款》, with the name taken from
        // LoginUtils.getAppName.
        serviceView.setText("《" + LoginUtils.getAppName(this.context)+"服务条款"
                + "》");
        addView(loginView);

        // The presenter is created after the views exist because it is handed messageStateView,
        // the label that triggers sending.
        codeHelper = new PhoneCheckPresenter(context, messageStateView);

    }

    /**
     * #初始化视图
     */
    protected void init(Context context) {
        initViews(context);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                listener.showWarning("");
                AccountBindPresenter bindController = new AccountBindPresenter(
                        listener);
                // Unlike BindAccountView, this passes the phone number without trimming, and the
                // mode string is "1".
                bindController.bindAccount(type, account, phoneEdit.getText()
                                .toString(), passwordEdit.getText().toString(),
                        "1");
                break;
            case R.id.iv_login_usdel:
                break;
            case R.id.tv_message_state:
                // This send uses OLD_TYPE, whereas PhoneVerifyCallback uses NEW_TYPE for its own
                // send.
                codeHelper.checkPhoneAndSend(PhoneCheckPresenter.OLD_TYPE, phoneEdit.getText()
                        .toString());
                break;
            case R.id.tv_acc_service:
                ServiceTermsActivity.start(context);
                break;
            default:
                break;
        }

    }

    /**
     * 绑定事件监听器
     */
    public void bindListeners() {
        loginButton.setOnClickListener(this);
        messageStateView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        serviceView.setOnClickListener(this);
    }

}
