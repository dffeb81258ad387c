/*
 * Runs a JDK HttpServer on a free localhost port for each test, points the app's "memberapi" and
 * "courseapi" hosts at it, and restores the saved properties afterwards. Each test sets the status
 * and body the server will answer, then sends a request through a request layer. It then blocks in
 * Capture.await, which pumps the main looper until the callback has a DataResult. The handler
 * records the last request's method, path, raw query and body in volatile fields. The test checks
 * those fields alongside the parsed result, so they are shared between the server's thread and the
 * test thread.
 */
package lib.core.net.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.user.response.BannerDataResponse;
import com.obdera.talvivel.user.response.IsSignInResponse;
import com.obdera.talvivel.user.response.TeacherListResponse;
import com.obdera.talvivel.user.response.UpdateUserInfoResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import lib.core.app.net.request.RequestHelper;
import lib.core.module.user.request.UserRequestManager;

/**
 * Each request layer against a local stand-in of the API: the request it sends (method, path,
 * parameters) and what its callback gets from the answer, including an error answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RequestLayersTest {

    /**
     * Created in startServer and stopped in stopServer, so each test gets its own server on a new
     * port.
     */
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, hence volatile; each
     * request overwrites them, so only the latest request can be checked.
     */
    private volatile String method;
    private volatile String path;
    private volatile String query;
    private volatile String body;
    /**
     * Read by the handler when it answers, so a test must set status and answer before sending;
     * JUnit builds a new instance per test, so the 500 set in the banner test does not carry over.
     */
    private volatile int status = 200;
    private volatile String answer = "";
    /**
     * Snapshot of the app properties taken before the two hosts are overridden, so stopServer can
     * write the earlier values back.
     */
    private final Properties config = new Properties();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The root context matches every path, so whatever endpoint a layer calls is answered and
        // recorded.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                method = exchange.getRequestMethod();
                path = exchange.getRequestURI().getPath();
                query = exchange.getRequestURI().getRawQuery();
                // The request body is read in full before answering, so the form parameters of a
                // POST can be checked.
                body = read(exchange.getRequestBody());
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count; with the default
                // empty answer it is 0, which the JDK server treats as chunked encoding.
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                // Closing the response body ends the exchange; without it the client would keep
                // waiting for the rest of the answer.
                out.close();
            }
        });
        server.start();
        // The real port is only known after binding, so the host is built from the server's bound
        // address.
        String host = "http://localhost:" + server.getAddress().getPort();
        // the config outlives this test: its hosts are put back afterwards
        config.putAll(AppConfig.getInstance().getProperties());
        // Only these two hosts are redirected; a layer calling any other configured host would not
        // reach this server.
        AppConfig.getInstance().getProperties().setProperty("memberapi", host);
        AppConfig.getInstance().getProperties().setProperty("courseapi", host);
    }

    @After
    public void stopServer() {
        server.stop(0);
        // putAll writes back every key saved at start, so the two hosts regain the values they had
        // before this test.
        AppConfig.getInstance().getProperties().putAll(config);
    }

    @Test
    public void signInStateIsAskedForTheUserAndRead() {
        answer = "{\"code\":1,\"data\":{\"flag\":\"1\",\"num\":\"3\",\"score\":\"5\"}}";
        Capture<IsSignInResponse> capture = new Capture<>();
        UserRequestManager.getInstance().checkSignIn("u1", capture);
        DataResult<IsSignInResponse> result = capture.await();
        assertEquals("GET", method);
        assertEquals("/mapi/member/getIsSignIn", path);
        // The query is passed as the message, so a failure shows what was actually sent; pkey is
        // only checked for presence.
        assertTrue(query, query.contains("userID=u1") && query.contains("pkey=") && query.contains("platformSource=1"));
        IsSignInResponse response = result.getResultList().get(0);
        assertEquals(1, response.getCode());
        assertEquals("1", response.getData().getFlag());
        assertEquals("3", response.getData().getNum());
    }

    @Test
    public void profileChangeIsPostedAndAFailureCodeReachesTheScreen() {
        // A code of 0 with a message is still a well-formed HTTP 200 answer, so the callback is
        // expected to get a parsed response carrying code 0, not an error.
        answer = "{\"code\":0,\"msg\":\"nick name taken\"}";
        Capture<UpdateUserInfoResponse> capture = new Capture<>();
        common.core.module.user.request.RequestManager.getInstance()
                .updateUserField("", "Neo", "", "u2", "nickName", capture);
        DataResult<UpdateUserInfoResponse> result = capture.await();
        assertEquals("POST", method);
        assertEquals("/mapi/member/updateUserInfo", path);
        // updateUserField sends a POST, so its parameters are looked for in the form body rather
        // than the query.
        assertTrue(body, body.contains("userID=u2") && body.contains("nickName=Neo") && body.contains("type=nickName"));
        assertEquals(0, result.getList().get(0).getCode());
    }

    @Test
    public void teacherPageIsAskedByIndexAndItsTeachersRead() {
        answer = "{\"code\":1,\"data\":{\"courseEduTeacherList\":[{\"picPath\":\"p.png\"},{\"picPath\":\"q.png\"}]}}";
        Capture<TeacherListResponse> capture = new Capture<>();
        lib.shared.module.net.request.RequestManager.getInstance().getTeachers("10", capture);
        DataResult<TeacherListResponse> result = capture.await();
        assertEquals("/mapi/main/getTeacherList", path);
        assertTrue(query, query.contains("pageIndex=10"));
        TeacherListResponse response = result.getList().get(0);
        assertEquals(2, response.getData().getCourseEduTeacherList().size());
        // Two teachers are answered so the order is checked as well: index 1 must be q.png.
        assertEquals("q.png", response.getData().getCourseEduTeacherList().get(1).getPicPath());
    }

    @Test
    public void bannerOfATypeIsReadAndAServerErrorGivesNoList() {
        answer = "{\"code\":1,\"pictureList\":[{\"imgurl\":\"http://img/a.png\"}]}";
        Capture<BannerDataResponse> capture = new Capture<>();
        RequestHelper.getInstance().loadBannerByType("29", capture);
        DataResult<BannerDataResponse> result = capture.await();
        assertEquals("/mapi/main/getBannerData", path);
        assertTrue(query, query.contains("bannerType=29"));
        assertEquals("http://img/a.png", result.getList().get(0).getPictureList().get(0).getImgurl());

        // The second request reuses the same server; a 500 status with a body that is not JSON
        // must give an error result.
        status = 500;
        answer = "down";
        Capture<BannerDataResponse> failed = new Capture<>();
        RequestHelper.getInstance().loadBannerByType("29", failed);
        DataResult<BannerDataResponse> error = failed.await();
        assertNull(error.getList());
        // The error result keeps the HTTP status as its error code and has a null list.
        assertEquals(500, error.getErrorCode());
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns a value that is not positive, then
     * decodes it as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Keeps the result the callback got on the main thread. */
    private static class Capture<S> implements ResultCallback<S> {
        /**
         * Stays null until the callback runs; await only reads it after idling the main looper,
         * which Robolectric runs on the test thread.
         */
        DataResult<S> result;

        @Override
        public void buildDataCallBack(DataResult<S> result) {
            this.result = result;
        }

        DataResult<S> await() {
            // Waits at most 5 s: each round runs the tasks queued on the main looper, where the
            // callback may be posted, then sleeps 10 ms so the network thread can progress.
            long end = System.currentTimeMillis() + 5000;
            while (result == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the loop still runs on until the result arrives
                    // or the deadline passes.
                    Thread.currentThread().interrupt();
                }
            }
            // Fails the test with this message when nothing arrived before the deadline.
            assertNotNull("no answer reached the callback", result);
            return result;
        }
    }
}
