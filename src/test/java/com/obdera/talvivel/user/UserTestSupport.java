package com.obdera.talvivel.user;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

/**
 * For the user-centre job tests: runs the main looper until a condition holds (testsupport.MainLoop),
 * and reads a table of the stand-in server, which runs outside the Robolectric sandbox.
 */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", MainLoop.waitFor(condition));
    }

    /** The rows of a stand-in table as JSON text. */
    public static String table(String name) throws Exception {
        StandInServer.startInJvm();
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass(StandInServer.class.getName());
        Object running = server.getMethod("start").invoke(null);
        Object store = server.getField("store").get(running);
        Class<?> filter = ClassLoader.getSystemClassLoader().loadClass("standin.server.DataStore$Filter");
        return String.valueOf(store.getClass().getMethod("find", String.class, filter).invoke(store, name, null));
    }
}
