/*
 * Checks two background uploads against an in-process StandInServer. A crash-log file is written
 * to external storage, and LogUploader is run with a Handler that records each message code. A
 * TokenRequestProvider is also built. The test then polls until a message has arrived and the
 * "analytics" table holds the user id. Finally it reads the server's tables to confirm that the
 * file text, the log address and the token entry arrived.
 */
package app.upload;

import standin.server.StandInServer;
import static com.obdera.talvivel.user.UserTestSupport.await;
import static com.obdera.talvivel.user.UserTestSupport.table;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.request.TokenRequestProvider;
import com.obdera.talvivel.user.UserTestSupport;

/**
 * Background uploads: the crash log goes to the analysis server in two steps (file, then
 * its address), and the device token after login is stored there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UploadsJobTest {

    /**
     * Runs before each test, so the server is up before any upload starts.
     */
    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
    }

    @Test
    public void crashLogAndTokenArriveAtTheAnalysisServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The log is named after the package and placed in external storage; this is the file the
        // test expects uploadErrorLog to send.
        File log = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + ".errorLog.txt");
        // Creates the storage folder first, because FileWriter fails if the parent directory is
        // missing.
        log.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(log);
        writer.write("java.lang.IllegalStateException: crash line");
        writer.close();

        final List<Integer> results = new ArrayList<>();
        // Bound to the main looper, so results only fills as messages are dispatched there; the
        // await below relies on this.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        };
        // A static switch; with it off, the test gives no sign that uploadErrorLog would send
        // anything.
        LogUploader.uploadEnabled = true;
        new LogUploader(context, handler).uploadErrorLog();
        // Only constructed, never kept; the await below expects this construction alone to get the
        // token row for user 10001 written.
        new TokenRequestProvider("10001", "1");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !results.isEmpty() && table("analytics").contains("\"userid\":\"10001\"");
            }
        });
        // The handler must have received what-code 104 at some point; results is printed on
        // failure to show the codes that did come.
        assertTrue(results.toString(), results.contains(104));
        String files = table("logFiles");
        assertTrue(files, files.contains("crash line"));
        // Checks the second step: after the file, its address under /analysisApi/logs/ is sent.
        assertTrue(table("logs"), table("logs").contains("/analysisApi/logs/"));
        assertTrue(table("analytics"), table("analytics").contains("\"kind\":\"token\""));
    }
}
