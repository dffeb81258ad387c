/*
 * Logs a user in through LoginPresenter, then runs the watchdog's session check by hand twice:
 * before and after a second login of the same user made over plain HTTP. kickAfterSessionCheck
 * queues one check and waits for its answer. It then drains the main looper and returns the kick
 * broadcast sent since then, or null. The test hands that broadcast to KickReceiver itself and
 * checks the logout and the main screen it starts.
 */
package app.upload;

import android.content.Intent;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.home.activity.MainActivity;
import com.obdera.talvivel.login.recevier.KickReceiver;
import com.obdera.talvivel.login.ui.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import app.login.ui.LoginCallback;
import app.login.wechat.LoginPresenter;
import lib.core.user.data.UserAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the same user logs in on another device, the watchdog's session check gets -7 and
 * the kick broadcast logs this device out and reopens the main screen with the message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KickJobTest {

    /**
     * Must equal the action the watchdog broadcasts, spelling included, or no intent matches.
     */
    private static final String KICK = "android.intent.action.BRAOADCAST_ACTION_KICK";

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUp();
    }

    private Intent kickAfterSessionCheck() throws Exception {
        // Counting the broadcasts first lets the search below look only at those sent during this
        // check.
        final int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        WatchDog2 dog = new WatchDog2();
        // SessionCheckRequest is an inner class, so it is built on the WatchDog2 instance.
        final WatchDog2.SessionCheckRequest check = dog.new SessionCheckRequest(dog.buildSessionCheckUrl());
        BaseVolleyApplication.getInstance().addToRequestQueue(check);
        // done when the answer was delivered (or a kick went out)
        LoginTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return check.hasHadResponseDelivered()
                        || shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > before;
            }
        });
        // the delivery was marked before it ran on the main looper
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent.subList(before, sent.size())) {
            if (KICK.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** The other device's part: its own login of the same user. */
    private static void loginOnAnotherDevice(String user, String password) throws Exception {
        // Posts straight to the member login with a different mid, so the server sees the same
        // user on a second device.
        HttpURLConnection http = (HttpURLConnection) new URL(AppConfig.getInstance().getProperty("memberapi")
                + "/mapi/member/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = http.getOutputStream();
        // The form values are sent as written, without URL encoding.
        out.write(("userName=" + user + "&userPsw=" + password + "&mid=other-device-of-" + user).getBytes(StandardCharsets.UTF_8));
        out.close();
        // The 200 check makes a failed second login fail the test here rather than at the kick
        // assertion.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    @Test
    public void anotherDevicesLoginKicksThisOne() throws Exception {
        // Both callbacks end the wait; the isLogin assertion then tells success from failure.
        final boolean[] done = new boolean[1];
        UserAccount account = new UserAccount();
        account.setUserName("kick01");
        account.setUserPsw("secret04");
        new LoginPresenter(new LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[0] = true;
            }
        }).login(account);
        LoginTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        assertTrue(PageExtra.isLogin());
        // A check before the second login must send no kick, so the later kick can only come from
        // that login.
        assertNull(kickAfterSessionCheck());

        loginOnAnotherDevice("kick01", "secret04");
        Intent kick = kickAfterSessionCheck();

        assertEquals("您的账号已在其它终端登录，当前终端即将下线。", kick.getStringExtra("WatchDog_message"));
        // The receiver is called directly with the recorded intent rather than through broadcast
        // delivery.
        new KickReceiver().onReceive(RuntimeEnvironment.getApplication(), kick);
        assertFalse(PageExtra.isLogin());
        // getNextStartedActivity returns the intent of the screen the receiver started, here the
        // main screen with its "login" extra.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("KICKING_OFFLINE", main.getStringExtra("login"));
    }
}
