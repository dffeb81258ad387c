/*
 * Tests RequestService with an OkHttpClient whose interceptor answers each call itself, so no
 * network is used. The interceptor records each request, so the tests can check its method, URL
 * and body, while the fixed code and body decide the answer. The tests cover a POST with form
 * parameters, a GET with query parameters, the joining of host and path with and without a
 * trailing slash, and how an HTTP 500 becomes an error.
 */
package lib.core.net.rx.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.junit.Test;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class RequestServiceTest {

    /** Answers every call itself with the given code and body, and records the requests. */
    private static OkHttpClient answering(final int code, final String body, final List<Request> seen) {
        // The interceptor never calls chain.proceed, so its built Response is the whole answer to
        // the call.
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                seen.add(chain.request());
                // The answer carries the original request, because OkHttp requires one on every
                // Response.
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).message(code == 200 ? "OK" : "Server Error")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
            }
        }).build();
    }

    @Test
    public void postSendsParamsAsFormToHostPlusPathAndAnswersBody() throws Exception {
        List<Request> seen = new ArrayList<>();
        RequestService service = new RequestService("https://api.test.invalid", answering(200, "{\"success\":true}", seen));
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("uid", "42");

        // blockingFirst waits for the first emission, which is the raw body string.
        String answer = service.post("/mapi/user/info", params, null, null).blockingFirst();

        assertEquals("{\"success\":true}", answer);
        Request request = seen.get(0);
        assertEquals("POST", request.method());
        assertEquals("https://api.test.invalid/mapi/user/info", request.url().toString());
        Buffer sent = new Buffer();
        request.body().writeTo(sent);
        // With a single parameter the form body must be exactly "uid=42".
        assertEquals("uid=42", sent.readUtf8());
    }

    @Test
    public void getPutsParamsInQueryAndServerErrorBecomesError() {
        List<Request> seen = new ArrayList<>();
        // The host ends in a slash and the path has none, and the URL below must still contain a
        // single slash between them.
        RequestService service = new RequestService("https://api.test.invalid/", answering(500, "oops", seen));
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("page", 2);

        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing.
        Throwable error = service.get("list", params).materialize().blockingFirst().getError();

        assertEquals("https://api.test.invalid/list?page=2", seen.get(0).url().toString());
        assertTrue(error instanceof IOException);
        // A 500 answer must surface as an IOException whose message contains the status code.
        assertTrue(error.getMessage().contains("500"));
    }
}
