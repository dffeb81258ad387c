/*
 * Builds the third-party login strip: it inflates a layout with QQ, WeChat and Weibo icons, an
 * agreement checkbox and linked agreement text, then sends icon taps to a login controller for
 * that platform. Each platform tap first passes ClickUtil's fast-click filter and then needs the
 * checkbox to be selected. The chosen platform is recorded in loginType, so that onActivityResult,
 * which the hosting screen must forward, reaches the QQ or Weibo controller created by the most
 * recent tap. QQ and Weibo taps register this view on the default EventBus, and detaching from the
 * window unregisters it.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.ClickUtil;
import app.common.ui.ToastUtils;
import com.talrivel.talvivel.R;

import app.login.wechat.QqLoginController;
import app.login.wechat.SelectorCheckListener;
import app.login.wechat.WeiboLoginController;
import app.login.wechat.WxLoginController;
import app.login.ui.AgreementTextBuilder;
import app.login.ui.LoginView;
import app.login.ui.PlaceholderCounter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 第三方登录平台
 */

public class LoginPlatformView extends ContextLayout implements View.OnClickListener {

    private ImageView qqIcon;
    private ImageView wxIcon;
    private ImageView wbIcon;
    private LinearLayout platformLayout;
    private LinearLayout otherLoginTypeLayout;
    private LinearLayout accServiceLayout;
    private TextView agreementText;
    private ImageView agreementCheck;
    private QqLoginController qqLogin;
    private WxLoginController wxLogin;
    private WeiboLoginController wbLogin;
    private LoginView callback;
    /**
     * Platform of the last tap: 0 for QQ, 1 for WeChat, 2 for Weibo. The default of 0 sends a
     * result that arrives before any tap to the QQ branch, where qqLogin is still null and the
     * result is ignored.
     */
    private int loginType = 0;
    private boolean withAgreement;
    /**
     * Optional observer of the checkbox state; it may stay null, so every use is null-checked.
     */
    private SelectorCheckListener checkListener;
    private Context mContext;

    /**
     * The callback and context are stored before init, so the controllers built on later taps
     * receive them.
     */
    public LoginPlatformView(Context context, LoginView callback, boolean withAgreement) {
        super(context);
        this.callback = callback;
        mContext = context;
        this.withAgreement = withAgreement;
        init(mContext);
    }

    /**
     * EventBus calls this while the view is registered, for events posted with the tag
     * activityresult_callback and a PlaceholderCounter payload.
     */
    @Subscriber(tag = "activityresult_callback")
    private void setCallBack(PlaceholderCounter counter) {
        counter.count();
        throw null;
    }

    public void initView(Context context) {
        // The layout is inflated without a parent, so its root layout params are not applied
        // before addView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.login_view_login_platform, null);
        otherLoginTypeLayout = (LinearLayout) view.findViewById(R.id.login_other_login_type_tv_layout);
        platformLayout = (LinearLayout) view.findViewById(R.id.ll_login_platform);
        accServiceLayout = (LinearLayout) view.findViewById(R.id.ll_acc_service);
        qqIcon = (ImageView) view.findViewById(R.id.iv_dl_qq);
        wxIcon = (ImageView) view.findViewById(R.id.iv_dl_wx);
        wbIcon = (ImageView) view.findViewById(R.id.iv_dl_wb);
        agreementCheck = (ImageView) view.findViewById(R.id.login_agreement_check_iv);
        agreementText = (TextView) view.findViewById(R.id.login_agreement_tv);
        SpannableStringBuilder spannableString = AgreementTextBuilder.buildAgreementText(context,
                context.getString(R.string.login_agree_the_agreement));
        agreementText.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the clickable spans in the agreement text would not respond
        // to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        qqIcon.setVisibility(View.VISIBLE);
        addView(view);
    }

    /**
     * initView must run first, because bindListeners uses the views it looks up.
     */
    protected void init(Context context) {
        initView(context);
        bindListeners();
    }


    public void bindListeners() {
        qqIcon.setOnClickListener(this);
        wxIcon.setOnClickListener(this);
        wbIcon.setOnClickListener(this);
        agreementCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped here, before the switch, and that includes checkbox
        // toggles.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_dl_wx:
                if (!isAgreementChecked()) {
                    return;
                }
                loginType = 1;
                // Each tap builds a new controller, which replaces any earlier one.
                wxLogin = new WxLoginController(mContext, callback);
                wxLogin.login();
                break;
            case R.id.iv_dl_qq:
                if (!isAgreementChecked()) {
                    return;
                }
                // Unregistering before registering keeps repeated taps from registering this view
                // twice.
                EventBus.getDefault().unregister(this);
                EventBus.getDefault().register(this);
                loginType = 0;
                qqLogin = new QqLoginController(mContext, callback);
                qqLogin.authorize();
                break;
            case R.id.iv_dl_wb:
                if (!isAgreementChecked()) {
                    return;
                }
                EventBus.getDefault().unregister(this);
                EventBus.getDefault().register(this);
                loginType = 2;
                wbLogin = new WeiboLoginController(mContext, callback);
                wbLogin.authorize();
                break;
            case R.id.login_agreement_check_iv:
                // Flips the selected state and reports the new value to the listener, if one is
                // set.
                if (agreementCheck.isSelected()) {
                    agreementCheck.setSelected(false);
                    if (checkListener != null) {
                        checkListener.onCheckIsSelector(false);
                    }
                } else {
                    agreementCheck.setSelected(true);
                    if (checkListener != null) {
                        checkListener.onCheckIsSelector(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setOnLoginCheckIsSelectorListener(SelectorCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Hides the header and the icon row and leaves the agreement row as it is.
     */
    public void hideLayouts() {
        otherLoginTypeLayout.setVisibility(GONE);
        platformLayout.setVisibility(GONE);
    }

    /**
     * Shows a toast when unchecked and returns false, and each platform branch then returns
     * without logging in.
     */
    public boolean isAgreementChecked() {
        if (!agreementCheck.isSelected()) {
            ToastUtils.show(context, (CharSequence) "请勾选使用协议");
            return false;
        }
        return true;
    }

    /**
     * The host must forward its results here, and only the controller matching loginType gets
     * them; the WeChat value does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (loginType) {
            case 0:
                if (qqLogin != null) {
                    qqLogin.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            case 1:
                break;
            case 2:
                if (wbLogin != null) {
                    wbLogin.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach so the bus no longer delivers events to a view
        // that has left the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
