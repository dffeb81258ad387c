/*
 * Checks DownloadManager's queue with room for one running download. A local HTTP server holds
 * every request on a latch, so the first task cannot finish while the queue is examined. The test
 * adds two tasks plus a duplicate of the first key. It then stops the first task and checks that
 * the second becomes current. It releases the latch and waits for markDownloaded, then checks the
 * second task's file on disk.
 */
package com.obdera.classroom.cwarepackage.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import base.module.download.task.DownloadKey;
import base.module.download.task.DownloadListener;
import base.module.download.task.DownloadItem;

/**
 * With room for one download, a second task waits and a key already queued is not queued again;
 * stopping the running task pauses it and starts the waiting one, which is fetched over HTTP and
 * reported done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DownloadManagerQueueTest {

    /**
     * The same bytes are served for every path; they are compared with the saved file at the end.
     */
    private static final byte[] BODY = "course-media-bytes".getBytes();
    /**
     * Counted down once, either by the test or by tearDown; until then each request handler blocks
     * for up to 10 seconds.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void tearDown() {
        // Frees any handler still blocked on the latch when an assertion fails early, so
        // server.stop is not held up by waiting exchanges.
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void oneRunsTheNextWaitsAndStartsWhenTheFirstStops() throws Exception {
        // Port 0 lets the system pick a free port; base below reads back the actual one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    // If nothing releases the latch, the response is still sent after 10 seconds.
                    // An interrupt ends the wait early and the body is sent as well.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                exchange.sendResponseHeaders(200, BODY.length);
                OutputStream out = exchange.getResponseBody();
                out.write(BODY);
                out.close();
            }
        });
        // A cached pool lets a blocked exchange hold its own thread, so a second request is not
        // stuck behind the first.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File root = Files.createTempDirectory("dl").toFile();

        final List<DownloadKey> done = new ArrayList<>();
        // The 1 sets room for one running download; the listener only records keys passed to
        // markDownloaded.
        DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication(), 1, Object.class,
                new DownloadListener() {
                    public void updateSize(DownloadKey key, int size) { }
                    public void updateDownloadSize(DownloadKey key, int downloadSize) { }
                    public void markDownloaded(DownloadKey key) { done.add(key); }
                    public boolean onDownloaded(File tempFile, DownloadKey key) { return false; }
                    public boolean isDownloadBlocked() { return false; }
                });

        DownloadItem first = task("a", base + "a", new File(root, "a"));
        DownloadItem second = task("b", base + "b", new File(root, "b"));
        manager.addTask(first);
        manager.addTask(second);
        // Same DownloadKey values ("cw1", "a", "0") as first, so the count of 2 below shows the
        // duplicate was not queued again.
        manager.addTask(task("a", base + "a", new File(root, "a")));

        assertEquals(2, manager.getDownloadKeys().size());
        assertSame(first, DownloadCenter.getCurrentTask());

        // Stopping the running task puts first in status 4, makes second the current task and
        // leaves one task key.
        manager.stop(first);
        assertEquals(4, first.getDownloadStatus());
        assertSame(second, DownloadCenter.getCurrentTask());
        assertEquals(1, manager.getTaskKeys().size());

        release.countDown();
        // Polls for up to 10 seconds, idling the main looper each round so anything the manager
        // posted there gets to run.
        long end = System.currentTimeMillis() + 10000;
        while (done.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, done.size());
        assertEquals(second.getDownloadIndex(), done.get(0));
        assertEquals(1, second.getDownloadStatus());
        assertTrue(manager.getDownloadKeys().isEmpty());
        // The bytes land in a file named videofile inside the task's folder, not under the file
        // name set in task().
        assertArrayEquals(BODY, Files.readAllBytes(new File(root, "b/videofile").toPath()));
    }

    /**
     * Every task shares courseware "cw1" and the third key part "0", so tasks with the same id
     * have equal keys.
     */
    private static DownloadItem task(String id, String url, File dir) {
        DownloadItem task = new DownloadItem();
        task.setDownloadIndex(new DownloadKey("cw1", id, "0"));
        task.setDownloadUrl(url);
        task.setDownloadPath(dir.getPath());
        task.setFileName(id + ".mp4");
        return task;
    }
}
