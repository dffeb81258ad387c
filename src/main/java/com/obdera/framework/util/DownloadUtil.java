/*
 * Fetches a URL over HttpURLConnection, streams the body into a temporary sibling file and moves
 * that file to the target only after the whole body has been written.
 */
package com.obdera.framework.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil {

    /**
     * Saves what the URL serves at filePath (creating its folder); the file is written under a
     * temporary name and renamed once complete. True on success.
     */
    public static boolean download(String url, String filePath) throws IOException {
        File target = new File(filePath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        File temp = new File(filePath + ".tmp");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // A status other than 200 returns false before the temp file is created or the target
            // is touched; the outer finally still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // If the first rename fails, for instance because renameTo will not replace an
            // existing target, the old target is deleted and the rename is tried once more.
            return temp.renameTo(target) || (target.delete() && temp.renameTo(target));
        } finally {
            conn.disconnect();
        }
    }
}
