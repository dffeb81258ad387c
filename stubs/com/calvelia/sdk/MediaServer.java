package com.calvelia.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in part of the calvelia download SDK, whose other classes are in the tree: finds the
 * stream of a media item and serves downloaded items from a small HTTP server on the loopback
 * interface, so a player can open them by URL.
 *
 * Where the items live is the vendor's service, which is not here: the API stand-in's streams
 * (STANDIN_SERVICE, on the host calvelia.standin.example, which the hosts file of the runs points
 * at this machine) stand for it. The stream of an item is STANDIN_SERVICE + name + "/index.m3u8",
 * an HLS playlist of segments beside it; channel and speed pick no other stream here. An item name
 * that is already an http(s) URL is used as it is.
 *
 * A downloaded item is the folder "&lt;path&gt;.&lt;channel&gt;.&lt;speed&gt;" that Downloader
 * writes (a "db" file and the segment files); it is served as an HLS playlist of the segments on
 * disk. A plain file at the path is served as it is.
 */
public final class MediaServer {

    private static final String TAG = "MediaServer";
    static final String STANDIN_SERVICE = "http://calvelia.standin.example/standin/calvelia/";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<String, File> SERVED = new ConcurrentHashMap<String, File>();
    private static boolean isDebugMode = false;
    private static ServerSocket serverSocket;

    private MediaServer() {
    }

    public interface OnPreparedListener {
        /** A local item is ready at this URL. */
        void onPrepared(String url);

        /** A network stream is ready; "url" and "mp3_audio_url" hold its address. */
        void onPrepared(JSONObject params);

        void onError();
    }

    public static void setDebugMode(boolean isDebug) {
        isDebugMode = isDebug;
    }

    /**
     * Serves the item downloaded under path (see the class comment). The flag of the network call
     * is accepted and not used by this stand-in.
     */
    public static void prepareLocalFileAsync(final String path, final int channel, final int speed,
                                             final OnPreparedListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String url = null;
                try {
                    File dir = new File(String.format(Locale.US, "%s.%d.%d", path, channel, speed));
                    if (new File(dir, "db").exists()) {
                        url = serve(dir, "index.m3u8");
                    } else if (new File(path).isFile()) {
                        url = serve(new File(path), new File(path).getName());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "local server failed", e);
                }
                final String result = url;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result == null) {
                            listener.onError();
                        } else {
                            listener.onPrepared(result);
                        }
                    }
                });
            }
        });
    }

    public static void prepareNetworkStreamAsync(final String name, final boolean flag, final OnPreparedListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = null;
                String url = resolveStreamUrl(name);
                if (url != null && contentLength(url) != -2) {
                    try {
                        params = new JSONObject();
                        params.put("url", url);
                        params.put("mp3_audio_url", url);
                    } catch (JSONException e) {
                        params = null;
                    }
                }
                final JSONObject result = params;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result == null) {
                            listener.onError();
                        } else {
                            listener.onPrepared(result);
                        }
                    }
                });
            }
        });
    }

    /** The stream URL of an item, or null when it cannot be made (see the class comment). */
    static String resolveStreamUrl(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        return STANDIN_SERVICE + name + "/index.m3u8";
    }

    /** The segment names of an HLS playlist, in order. */
    static List<String> readPlaylist(String url) throws IOException {
        List<String> names = new ArrayList<String>();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        BufferedReader reader = null;
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    names.add(line);
                }
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            connection.disconnect();
        }
        return names;
    }

    /** The size of the resource at url, -1 when the server gives none, -2 when it cannot be had. */
    static long contentLength(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return -2;
            }
            return connection.getContentLength();
        } catch (IOException e) {
            if (isDebugMode) {
                Log.d(TAG, "HEAD failed " + url, e);
            }
            return -2;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static synchronized String serve(File target, String fileName) throws IOException {
        if (serverSocket == null || serverSocket.isClosed()) {
            serverSocket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
            final ServerSocket socket = serverSocket;
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!socket.isClosed()) {
                        try {
                            final Socket client = socket.accept();
                            EXECUTOR.execute(new Runnable() {
                                @Override
                                public void run() {
                                    handle(client);
                                }
                            });
                        } catch (IOException e) {
                            return;
                        }
                    }
                }
            }, "calvelia-media-server");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        String key = Integer.toHexString(target.getAbsolutePath().hashCode());
        SERVED.put(key, target);
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + key + "/" + fileName;
    }

    private static void handle(Socket client) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && line.length() > 0) {
                // headers are not needed
            }
            OutputStream out = client.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String[] path = parts.length > 1 ? parts[1].split("/") : new String[0];
            File target = path.length == 3 ? SERVED.get(path[1]) : null;
            if (target == null || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                respond(out, "404 Not Found", "text/plain", null, 0);
            } else if (target.isDirectory()) {
                if ("index.m3u8".equals(path[2])) {
                    byte[] playlist = playlist(target).getBytes("UTF-8");
                    respond(out, "200 OK", "application/vnd.apple.mpegurl",
                            parts[0].equals("GET") ? new java.io.ByteArrayInputStream(playlist) : null, playlist.length);
                } else {
                    File segment = new File(target, path[2]);
                    if (!segment.isFile() || !segment.getParentFile().equals(target)) {
                        respond(out, "404 Not Found", "text/plain", null, 0);
                    } else {
                        respond(out, "200 OK", "video/mp2t",
                                parts[0].equals("GET") ? new FileInputStream(segment) : null, segment.length());
                    }
                }
            } else {
                respond(out, "200 OK", "application/octet-stream",
                        parts[0].equals("GET") ? new FileInputStream(target) : null, target.length());
            }
        } catch (IOException e) {
            if (isDebugMode) {
                Log.d(TAG, "request failed", e);
            }
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    /** The downloaded segments listed in the folder's db file, as an HLS playlist. */
    private static String playlist(File dir) throws IOException {
        StringBuilder builder = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(dir, "db")), "UTF-8"));
        try {
            reader.readLine();
            reader.readLine();
            while (true) {
                String name = reader.readLine();
                String size = reader.readLine();
                String downloaded = reader.readLine();
                if (name == null || size == null || downloaded == null) {
                    break;
                }
                if (Integer.parseInt(downloaded.trim()) > 0) {
                    builder.append("#EXTINF:10,\n").append(name).append('\n');
                }
            }
        } finally {
            reader.close();
        }
        return builder.append("#EXT-X-ENDLIST\n").toString();
    }

    private static void respond(OutputStream out, String status, String type, InputStream body, long length)
            throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        if (body != null) {
            try {
                byte[] buffer = new byte[64 * 1024];
                int count;
                while ((count = body.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                body.close();
            }
        }
        out.flush();
    }
}
