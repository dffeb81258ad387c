/*
 * Runs FileUploader.upload against a local HTTP server and checks both ends. The handler keeps the
 * raw request body and answers with a fixed JSON list. The test then checks what the callbacks
 * received and what the form body contained.
 */
package app.core.common.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.callback.ProgressCallback;
import app.callback.ResultCallback;

/**
 * The picture goes to the file server's URL as a multipart form with the signing fields and the
 * file under "uploadedfile"; the server's answer is handed on and progress reaches 100.
 */
public class FileUploaderTest {

    @Test
    public void uploadsFileWithSigningFieldsAndHandsOnTheAnswer() throws Exception {
        // A one-slot array lets the handler, which runs on the server's thread, hand the body back
        // to the test.
        final String[] received = new String[1];
        // Port 0 lets the system pick a free port, which the upload URL reads back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The body is read to its end before the answer goes out, so the whole form is in
                // received.
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                received[0] = body.toString("UTF-8");
                byte[] answer = "[{\"url\":\"http://files/a.png\"}]".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        try {
            File file = File.createTempFile("avatar", ".png");
            Files.write(file.toPath(), "PNGDATA".getBytes("UTF-8"));
            Map<String, String> params = new HashMap<>();
            params.put("fileServerUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            params.put("securecode", "sc-1");
            final int[] lastRate = new int[1];
            final String[] result = new String[1];
            // The assertions run as soon as upload returns, so they hold only if upload has called
            // back by then.
            FileUploader.upload(file.getPath(), params, new ProgressCallback<Long>() {
                public void onProgress(Long progress, int rate) {
                    lastRate[0] = rate;
                }
            }, new ResultCallback<String>() {
                public void onResult(String r) {
                    result[0] = r;
                }

                // onFinish writes "failed", so the first assertion passes only if it is not called
                // after onResult.
                public void onFinish() {
                    result[0] = "failed";
                }
            });

            assertEquals("[{\"url\":\"http://files/a.png\"}]", result[0]);
            assertEquals(100, lastRate[0]);
            assertTrue(received[0].contains("name=\"securecode\""));
            assertTrue(received[0].contains("sc-1"));
            // The file part carries the temp file's own name, which createTempFile makes unique.
            assertTrue(received[0].contains("name=\"uploadedfile\"; filename=\"" + file.getName() + "\""));
            assertTrue(received[0].contains("PNGDATA"));
        } finally {
            server.stop(0);
        }
    }
}
