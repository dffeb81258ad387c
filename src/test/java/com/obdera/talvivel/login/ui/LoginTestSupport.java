package com.obdera.talvivel.login.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.framework.util.ClickUtil;
import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.robolectric.Shadows.shadowOf;

/** What the login job tests share: the stand-in, the main looper, taps and the screens' toasts. */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** Starts the stand-in, logs out and resets the double-tap guard, which keeps an earlier test's clock. */
    public static void setUp() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(false);
        Field last = ClickUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Runs the main looper until the condition holds or the time is up (testsupport.MainLoop). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        MainLoop.waitFor(condition);
    }

    /** A tap past the screens' double-tap guard (one second). */
    public static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
    }

    /** The text of the newest login toast (LoginToast), or null. */
    public static String loginToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(R.id.tv_login_message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The newest SMS code the stand-in issued to the phone, read from its store (the server runs
     * in the JVM's class loader, outside the Robolectric sandbox).
     */
    public static String issuedCode(String phone) throws Exception {
        Object server = ClassLoader.getSystemClassLoader().loadClass(StandInServer.class.getName())
                .getMethod("start").invoke(null);
        Object store = server.getClass().getField("store").get(server);
        List<?> rows = (List<?>) store.getClass().getMethod("where", String.class, String.class, String.class)
                .invoke(store, "smsCodes", "phone", phone);
        return rows.isEmpty() ? null : new JSONObject(rows.get(rows.size() - 1).toString()).getString("code");
    }

    /** Password login on LoginAccountActivity, as typed and tapped. */
    public static LoginAccountActivity passwordLogin(String account, String password) throws Exception {
        ShadowToast.reset();
        final LoginAccountActivity activity = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        tap(activity, R.id.login_agreement_check_iv);
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_psw)).setText(password);
        tap(activity, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() || loginToast() != null;
            }
        });
        return activity;
    }
}
