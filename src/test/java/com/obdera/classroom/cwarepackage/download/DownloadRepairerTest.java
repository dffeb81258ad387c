/*
 * Runs DownloadRepairer against a local HTTP server that answers only /ok.mp4. A good repair must
 * write the served bytes to videofile.mp4 in the given folder. A 404 must make repair() return
 * false and leave that file absent.
 */
package com.obdera.classroom.cwarepackage.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * A repair fetches the play file again into the item's folder as videofile.mp4; a server error
 * reports failure and leaves no file.
 */
public class DownloadRepairerTest {

    @Test
    public void refetchesThePlayFileOrReportsFailure() throws Exception {
        final byte[] body = "fresh-media".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Any other path gets 404, which gives the failure case.
                boolean ok = exchange.getRequestURI().getPath().equals("/ok.mp4");
                // A length of -1 tells HttpServer there is no body, so the 404 is sent empty.
                exchange.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                if (ok) {
                    out.write(body);
                }
                out.close();
            }
        });
        server.start();
        // The finally block stops the server even when an assertion fails.
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File dir = Files.createTempDirectory("repair").toFile();

            assertTrue(new DownloadRepairer(base + "/ok.mp4", dir.getPath(), "key").repair());
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "videofile.mp4").toPath()));

            // A fresh folder, so the file written by the first repair cannot make the missing-file
            // check pass or fail.
            File other = Files.createTempDirectory("repair").toFile();
            assertFalse(new DownloadRepairer(base + "/missing.mp4", other.getPath(), "key").repair());
            assertFalse(new File(other, "videofile.mp4").exists());
        } finally {
            server.stop(0);
        }
    }
}
