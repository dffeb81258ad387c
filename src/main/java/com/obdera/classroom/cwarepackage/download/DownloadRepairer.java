package com.obdera.classroom.cwarepackage.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Repairs a downloaded item whose local play file (videofile.mp4 in the item's folder) is
 * damaged: the players delete that file and fetch it again from its play URL over HTTP. The file
 * is written under a temporary name and takes its place only when complete. The third value the
 * players hand in (base folder, key or device id) is not needed to fetch the file.
 */
public class DownloadRepairer {

    static final String PLAY_FILE = "videofile.mp4";
    private static final int TIMEOUT_MS = 30 * 1000;

    private final String url;
    private final String downloadPath;

    public DownloadRepairer(String url, String downloadPath, String extra) {
        this.url = url;
        this.downloadPath = downloadPath;
    }

    /** True when the play file was fetched whole; false on no URL or folder, or an HTTP error. */
    public boolean repair() throws IOException {
        if (url == null || url.length() == 0 || downloadPath == null || downloadPath.length() == 0) {
            return false;
        }
        File dir = new File(downloadPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File temp = new File(dir, PLAY_FILE + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long expected = conn.getContentLength();
            long written = 0;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                }
            } finally {
                out.close();
                in.close();
            }
            if (expected >= 0 && written != expected) {
                temp.delete();
                return false;
            }
        } finally {
            conn.disconnect();
        }
        File target = new File(dir, PLAY_FILE);
        target.delete();
        return temp.renameTo(target);
    }
}
