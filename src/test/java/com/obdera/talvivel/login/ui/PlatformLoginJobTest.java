package com.obdera.talvivel.login.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.view.BindAccountView;
import com.obdera.talvivel.login.ui.view.BindPlateView;
import com.talrivel.talvivel.R;
import com.talrivel.talvivel.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.obdera.talvivel.login.ui.LoginTestSupport.issuedCode;
import static com.obdera.talvivel.login.ui.LoginTestSupport.tap;
import static com.obdera.talvivel.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login: the app asks WeChat for an authorization, the WeChat client's stand-in
 * answers with the auth code to the app's WXEntryActivity, the member host turns the code into
 * the WeChat account's union id and logs in the user it is bound to, or asks for a binding: to an
 * existing account, or to a new phone that the binding registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlatformLoginJobTest {

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUp();
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.wechat.code");
    }

    private LoginAccountActivity wechatLogin(String authCode) throws Exception {
        // the host has the WeChat client (its stand-in), which answers a sign-in with this code
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(com.tencent.mm.plugin.base.stub.WXEntryActivity.packageInfo());
        System.setProperty("standin.wechat.code", authCode);
        final LoginAccountActivity activity = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        tap(activity, R.id.login_agreement_check_iv);
        tap(activity, R.id.iv_dl_wx);

        // the SDK hands the request to the client, the client answers to the app's entry screen
        Activity client = Robolectric.buildActivity(com.tencent.mm.plugin.base.stub.WXEntryActivity.class,
                started(activity)).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, started(client)).setup();

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return activity;
    }

    /** The screen the activity started, itself or through the application (the SDK's pending intent). */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aBoundWechatAccountLogsIn() throws Exception {
        LoginAccountActivity activity = wechatLogin("wx-auth-code-1");

        assertTrue(activity.isFinishing());
        assertTrue(PageExtra.isLogin());
        assertEquals("20001", PageExtra.getUid());
    }

    @Test
    public void anUnboundWechatAccountIsBoundToAnAccountAndLogsIn() throws Exception {
        LoginAccountActivity activity = wechatLogin("wx-auth-code-2");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginBindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-union-new-user", next.getStringExtra("unionID"));
        assertEquals(2, next.getIntExtra("platType", -1));

        // bind it to an existing account on the "已有账号" page; then the WeChat login goes through
        final LoginBindingActivity binding = Robolectric.buildActivity(LoginBindingActivity.class, next).setup().get();
        assertEquals("绑定" + binding.getString(R.string.app_name) + "账号",
                ((TextView) binding.findViewById(R.id.bar_title)).getText().toString());
        BindAccountView page = find(binding.getWindow().getDecorView(), BindAccountView.class);
        ((EditText) page.findViewById(R.id.et_login_phone_num)).setText("sms01");
        ((EditText) page.findViewById(R.id.et_login_psw)).setText("secret02");
        // the page's rows take its width, so 绑定 is there to be tapped (it was squeezed to a sliver)
        ((ViewPager) binding.findViewById(R.id.svp_binding_viewPager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getWidth(), page.findViewById(R.id.btn_login).getWidth());
        submit(binding, page);
        assertEquals("20002", PageExtra.getUid());
    }

    @Test
    public void anUnboundWechatAccountRegistersANewPhoneAndIsBoundToIt() throws Exception {
        final String phone = "13900000088";
        LoginAccountActivity activity = wechatLogin("wx-auth-code-3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginBindingActivity.class.getName(), next.getComponent().getClassName());

        // the "未注册用户" page: the phone's code, a password, and the binding registers the phone
        final LoginBindingActivity binding = Robolectric.buildActivity(LoginBindingActivity.class, next).setup().get();
        BindPlateView page = find(binding.getWindow().getDecorView(), BindPlateView.class);
        ((EditText) page.findViewById(R.id.et_login_phone_num)).setText(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.findViewById(R.id.tv_message_state).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return issuedCode(phone) != null;
            }
        });
        ((EditText) page.findViewById(R.id.et_login_ver)).setText(issuedCode(phone));
        ((EditText) page.findViewById(R.id.et_login_psw)).setText("newpass88");
        submit(binding, page);
        assertTrue(PageExtra.isLogin());
        assertEquals(phone, PageExtra.getUserName());

        // the WeChat account is now bound to the new user
        String uid = PageExtra.getUid();
        PageExtra.setLogin(false);
        LoginAccountActivity again = wechatLogin("wx-auth-code-4");
        assertTrue(again.isFinishing());
        assertEquals(uid, PageExtra.getUid());
    }

    /** Taps the binding page's button and waits for the binding screen to close. */
    static void submit(final LoginBindingActivity binding, View page) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return binding.isFinishing();
            }
        });
        assertTrue(binding.isFinishing());
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
