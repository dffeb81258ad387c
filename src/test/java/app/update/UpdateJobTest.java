/*
 * Runs UpdateChecker against the server started in this JVM, with the app made to report version
 * 0. check opens a plain activity and waits until the checker's handler gets a message. It then
 * returns the checker, so the tests can read its dialog. The forced case inserts its own version
 * row through reflection, and the @After method deletes that row again.
 */
package app.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.obdera.framework.session.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check at start: a newer version on the server opens the update dialog; a
 * normal one can be ignored (remembered), a forced one can't.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpdateJobTest {

    /**
     * The what of each message, in order of arrival, read by the waits and the assertions.
     */
    private final List<Integer> messages = new ArrayList<>();
    /**
     * The row that insert returned for the forced version; it stays null when a test adds none.
     */
    private Object forcedRow;

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
        // the app as version 0 with its app key (the APPKEY meta-data of the manifest)
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Changing the package manager's own PackageInfo makes the app report version 0, so a
        // server version with a higher vercode counts as newer.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        info.versionCode = 0;
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("APPKEY", "standin-test-app");
    }

    @After
    public void removeForcedVersion() throws Exception {
        if (forcedRow == null) {
            return;
        }
        // the server's own store, in the JVM's class loader
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Object server = system.loadClass("standin.server.StandInServer").getMethod("start").invoke(null);
        Object store = server.getClass().getField("store").get(server);
        final Class<?> filter = system.loadClass("standin.server.DataStore$Filter");
        final Object row = forcedRow;
        // A dynamic proxy implements DataStore$Filter, since that interface comes from the system
        // loader. accept matches rows whose text equals the inserted row's text, because the row
        // objects come from that loader too.
        Object sameAppKey = Proxy.newProxyInstance(system, new Class<?>[]{filter}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return "accept".equals(method.getName()) && args[0].toString().equals(row.toString());
            }
        });
        store.getClass().getMethod("delete", String.class, filter).invoke(store, "versions", sameAppKey);
    }

    private void addVersion(String json) throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Object server = system.loadClass("standin.server.StandInServer").getMethod("start").invoke(null);
        Object store = server.getClass().getField("store").get(server);
        Class<?> jsonObject = system.loadClass("com.google.gson.JsonObject");
        // The JSON is parsed with the system loader's Gson, so the row fits insert's JsonObject
        // parameter.
        Object row = system.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        forcedRow = store.getClass().getMethod("insert", String.class, jsonObject).invoke(store, "versions", row);
    }

    private UpdateChecker check() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        UpdateChecker checker = new UpdateChecker(activity, handler, "SPLASH");
        checker.checkUpdate();
        // Waiting for the first message keeps the test from reading the dialog before the check's
        // answer has arrived.
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !messages.isEmpty();
            }
        });
        return checker;
    }

    @Test
    public void normalUpdateCanBeIgnored() throws Exception {
        UpdateChecker checker = check();
        assertEquals(Integer.valueOf(7), messages.get(0));
        assertNotNull(checker.dialog);
        assertTrue(checker.dialog.isShowing());
        assertEquals("V1.0", checker.dialog.getDialogView().versionView.getText().toString());
        assertEquals("立即更新", checker.dialog.getDialogView().updateButton.getText().toString());

        // Closing a normal update's dialog hides it and records the ignore flag with today's date,
        // which the next check reads.
        checker.dialog.getDialogView().closeView.performClick();
        assertFalse(checker.dialog.isShowing());
        assertTrue(SettingsStore.getInstance().isIngenor());
        assertEquals(UpdateDateUtils.getCurrentDate(), SettingsStore.getInstance().readUpadteTime());

        // within the ignore days (3) the next start's check shows no dialog
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the list makes the second wait hold until the new check sends its own message.
        messages.clear();
        assertNull(check().dialog);
    }

    @Test
    public void forcedUpdateHasNoWayToIgnoreIt() throws Exception {
        // update "2" marks the version as forced, and vercode 2 is above the app's 0;
        // removeForcedVersion deletes the row after the test.
        addVersion("{\"appkey\":\"standin-test-app\",\"vercode\":2,\"vername\":\"2.0\",\"info\":\"Security fix.\","
                + "\"Downloadpath\":\"/download/app-2.apk\",\"update\":\"2\",\"ignoreday\":\"0\"}");
        UpdateChecker checker = check();
        assertEquals(Integer.valueOf(7), messages.get(0));
        assertTrue(checker.dialog.isShowing());
        assertEquals("V2.0", checker.dialog.getDialogView().versionView.getText().toString());
        assertEquals("强制更新", checker.dialog.getDialogView().updateButton.getText().toString());
        // With the close view gone, the dialog cannot be dismissed, so there is nothing to ignore.
        assertEquals(View.GONE, checker.dialog.getDialogView().closeView.getVisibility());
    }
}
