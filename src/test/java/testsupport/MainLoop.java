package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the main looper of a Robolectric test until a condition holds, as the app's answers arrive on other threads. */
public final class MainLoop {

    private MainLoop() {
    }

    /** Runs the main looper in steps of 100 ms until the condition holds or 15 s have passed; returns whether it holds. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return true;
    }
}
