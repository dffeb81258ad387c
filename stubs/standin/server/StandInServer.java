/*
 * Stand-in for the app's HTTP servers, which can't be had here (the gateway /mivonix/op, the config
 * hosts courseapi, examapi, memberapi, lawapi, classapi, classxapi, imageapi, analysisapi, and the
 * hosts written in the code). One server in the JVM of the test or launcher run, on the ports of
 * standin.properties; it keeps its own data (DataStore, seeded from seed.json) and computes every
 * answer from that data and the request.
 *
 * Settings, not code, point the app at it: src/main/assets/config.properties names 127.0.0.1 with
 * http.port; the hosts written in the code resolve to 127.0.0.1 through -Djdk.net.hosts.file=
 * stubs/standin/server/hosts, their https through -Djavax.net.ssl.trustStore=
 * stubs/standin/server/standin-truststore.p12 (password standin). Tests under Robolectric start it
 * with StandInServer.startInJvm().
 *
 * Endpoints: a class registers its paths (route) and gateway resource paths (gatewayRoute) in
 * register(StandInServer); start() calls each such class (see registerEndpoints).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** Answers one request; returns a JsonElement (sent as JSON), a String (sent as text) or a byte[] (sent as a file). */
    public interface Endpoint {
        Object handle(StandInRequest request) throws Exception;
    }

    /** Thrown by a gateway endpoint to answer {success:false, errorCode, errorMsg}. */
    public static class GatewayError extends Exception {
        final int code;

        public GatewayError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static StandInServer running;

    public final Properties settings = new Properties();
    /** The app's own config (app.config), for the paths the app reads from it. */
    public final Properties appConfig = new Properties();
    public final DataStore store;
    public final GatewayCrypto crypto;
    private final Path dir;
    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private final Map<String, Endpoint> gatewayRoutes = new HashMap<String, Endpoint>();
    private final List<HttpServer> servers = new ArrayList<HttpServer>();

    /** Starts the server once per JVM (later calls return the running one). */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer(Paths.get(System.getProperty("standin.dir", "stubs/standin/server")));
            server.registerEndpoints();
            server.listen();
            running = server;
        }
        return running;
    }

    /**
     * Starts the server in the JVM's own class loader, also when called from inside a Robolectric
     * sandbox: there the server keeps the real clock and its classes are not the sandbox's.
     */
    public static void startInJvm() throws Exception {
        sunJsseFirst();
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (StandInServer.class.getClassLoader() == system) {
            start();
        } else {
            system.loadClass(StandInServer.class.getName()).getMethod("start").invoke(null);
        }
    }

    /**
     * Sets up the JDK's own TLS classes once with Conscrypt out of the way: Robolectric puts
     * Conscrypt first among the JVM's security providers, and JSSE's named groups can't be set up
     * through it, which breaks every https exchange of the server (the gateway key, the update check).
     */
    private static void sunJsseFirst() throws Exception {
        java.security.Provider first = java.security.Security.getProviders()[0];
        boolean conscrypt = first.getName().toLowerCase(java.util.Locale.US).contains("conscrypt");
        if (conscrypt) {
            java.security.Security.removeProvider(first.getName());
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, null, null);
            context.createSSLEngine();
        } finally {
            if (conscrypt) {
                java.security.Security.insertProviderAt(first, 1);
            }
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            for (HttpServer server : running.servers) {
                server.stop(0);
            }
            running = null;
        }
    }

    private StandInServer(Path dir) throws Exception {
        this.dir = dir;
        InputStream in = Files.newInputStream(dir.resolve("standin.properties"));
        try {
            settings.load(in);
        } finally {
            in.close();
        }
        InputStream config = Files.newInputStream(Paths.get(settings.getProperty("app.config")));
        try {
            appConfig.load(new java.io.InputStreamReader(config, StandardCharsets.UTF_8));
        } finally {
            config.close();
        }
        store = DataStore.load(resolve(settings.getProperty("data")));
        crypto = new GatewayCrypto(settings);
    }

    private void registerEndpoints() {
        route("/mivonix/op", new GatewayDispatcher());
        StartEndpoints.register(this);
        LoginEndpoints.register(this);
        HomeEndpoints.register(this);
        CourseEndpoints.register(this);
        ShopEndpoints.register(this);
        LiveEndpoints.register(this);
        QuestionBankEndpoints.register(this);
        UserEndpoints.register(this);
        TalrivelEndpoints.register(this);
        ImageEndpoints.register(this);
        route("/dp/dp.html", new Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws IOException {
                // the live-class SDK's document page, a plain file beside the settings
                return new String(Files.readAllBytes(dir.resolve("dp.html")), StandardCharsets.UTF_8);
            }
        });
    }

    /** Paths in the settings are relative to the project folder, like the default settings folder. */
    private Path resolve(String path) {
        Path p = Paths.get(path);
        if (p.isAbsolute() || Files.exists(p)) {
            return p;
        }
        return dir.resolve(p.getFileName());
    }

    /** The {code, msg} answer of the app's plain APIs; a number code stays a number, any other is text. */
    public static JsonObject answer(Object code, String msg) {
        JsonObject answer = new JsonObject();
        if (code instanceof Number) {
            answer.addProperty("code", (Number) code);
        } else {
            answer.addProperty("code", String.valueOf(code));
        }
        answer.addProperty("msg", msg);
        return answer;
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(normalize(path), endpoint);
    }

    public void gatewayRoute(String resourcePath, Endpoint endpoint) {
        gatewayRoutes.put(resourcePath, endpoint);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    private void listen() throws Exception {
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-server");
                t.setDaemon(true);
                return t;
            }
        });
        SSLContext ssl = sslContext();
        List<String> http = new ArrayList<String>();
        http.add(settings.getProperty("http.port"));
        http.addAll(list(settings.getProperty("code.http.ports")));
        List<String> https = new ArrayList<String>();
        https.add(settings.getProperty("https.port"));
        https.addAll(list(settings.getProperty("code.https.ports")));
        for (String port : http) {
            bind(HttpServer.create(), port, executor);
        }
        for (String port : https) {
            HttpsServer server = HttpsServer.create();
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            bind(server, port, executor);
        }
    }

    private void bind(HttpServer server, String port, ExecutorService executor) {
        try {
            server.bind(new InetSocketAddress("127.0.0.1", Integer.parseInt(port.trim())), 50);
        } catch (IOException e) {
            System.out.println("[standin] port " + port + " not bound: " + e);
            return;
        }
        server.createContext("/", new Dispatcher());
        server.setExecutor(executor);
        server.start();
        servers.add(server);
        System.out.println("[standin] listening on 127.0.0.1:" + port);
    }

    private static List<String> list(String csv) {
        List<String> items = new ArrayList<String>();
        if (csv != null) {
            for (String item : csv.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    private SSLContext sslContext() throws Exception {
        char[] password = settings.getProperty("keystore.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = Files.newInputStream(resolve(settings.getProperty("keystore")));
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        // The server's own context: the JDK provider, whatever provider the app's side installs.
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            Object answer;
            StandInRequest request = null;
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                request = new StandInRequest(exchange.getRequestMethod(), host,
                        normalize(exchange.getRequestURI().getPath()), exchange.getRequestURI().getRawQuery(),
                        readBody(exchange.getRequestBody(), exchange.getRequestHeaders().getFirst("Content-Type")),
                        exchange.getRequestHeaders().getFirst("Content-Type"));
                Endpoint endpoint = routes.get(request.path);
                if (endpoint == null) {
                    status = 404;
                    answer = "no stand-in endpoint for " + request.path;
                } else {
                    answer = endpoint.handle(request);
                }
            } catch (Exception e) {
                status = 500;
                answer = "stand-in error: " + e;
                e.printStackTrace();
            }
            String text = answer == null ? "" : answer.toString();
            String type = answer instanceof JsonElement ? "application/json;charset=UTF-8"
                    : text.startsWith("<!DOCTYPE html") ? "text/html;charset=UTF-8" : "text/plain;charset=UTF-8";
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            if (answer instanceof byte[]) {
                // a file's bytes (media the app downloads)
                bytes = (byte[]) answer;
                type = "application/octet-stream";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            if (request != null && status == 200) {
                for (String cookie : request.setCookies) {
                    exchange.getResponseHeaders().add("Set-Cookie", cookie);
                }
            }
            OutputStream out = exchange.getResponseBody();
            if ("HEAD".equals(exchange.getRequestMethod())) {
                // a HEAD answer names the size of the body that a GET gets, and sends none
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
                exchange.sendResponseHeaders(status, -1);
            } else {
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                out.write(bytes);
            }
            out.close();
            System.out.println("[standin] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + (request != null && request.resourcePath != null ? " " + request.resourcePath : "") + " -> " + status);
        }
    }

    /** A multipart body is read byte for byte (ISO-8859-1), so that its files keep their bytes; the parts decode their text. */
    private static String readBody(InputStream in, String contentType) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        boolean multipart = contentType != null && contentType.startsWith("multipart/");
        return new String(out.toByteArray(), multipart ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
    }

    /**
     * /mivonix/op: the body names the resource path ("+/...") and carries the parameters, either
     * plain (the public-key request) or encrypted with the client's AES key. The answer is the
     * envelope {success, result} or {success:false, errorCode, errorMsg}; a request without params
     * (no key yet) gets errorCode -6.
     */
    private class GatewayDispatcher implements Endpoint {
        @Override
        public Object handle(StandInRequest request) throws Exception {
            JsonObject answer = new JsonObject();
            try {
                JsonObject body = new JsonParser().parse(request.body).getAsJsonObject();
                request.resourcePath = DataStore.text(body, "resourcePath");
                JsonElement params = body.get("params");
                if (params != null && params.isJsonObject()) {
                    request.gatewayParams = params.getAsJsonObject();
                } else if (params != null && params.isJsonPrimitive() && body.has("aesKey")) {
                    String aesKey = crypto.unwrapAesKey(DataStore.text(body, "aesKey"));
                    request.gatewayParams = new JsonParser().parse(crypto.aesDecrypt(params.getAsString(), aesKey)).getAsJsonObject();
                }
                for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                    if (!"params".equals(field.getKey()) && field.getValue().isJsonPrimitive()) {
                        request.params.put(field.getKey(), field.getValue().getAsString());
                    }
                }
                Endpoint endpoint = gatewayRoutes.get(request.resourcePath);
                if (endpoint == null) {
                    throw new GatewayError(404, "接口不存在：" + request.resourcePath);
                }
                // a request sent before the app had the gateway's key carries no params: -6 has it fetch the key
                if (params == null && !"+/key/public".equals(request.resourcePath) && !"+/server/time".equals(request.resourcePath)) {
                    throw new GatewayError(-6, "公钥已过期，请重试");
                }
                Object result = endpoint.handle(request);
                answer.addProperty("success", true);
                if (result instanceof JsonElement) {
                    answer.add("result", (JsonElement) result);
                } else {
                    answer.addProperty("result", result == null ? "" : result.toString());
                }
            } catch (GatewayError e) {
                System.out.println("[standin] gateway " + request.resourcePath + ": errorCode " + e.code + " " + e.getMessage());
                answer.addProperty("success", false);
                answer.addProperty("errorCode", e.code);
                answer.addProperty("errorMsg", e.getMessage());
            }
            return answer;
        }
    }
}
