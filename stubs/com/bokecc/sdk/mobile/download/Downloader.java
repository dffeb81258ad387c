/*
 * Runs one HTTP download on a worker thread that start launches unless the download is already
 * running or finished; pause only changes the volatile status, which the copy loop checks before
 * each read. A resume asks for the bytes past the file's length, appends on a 206 answer and
 * counts a 416 answer as finished.
 */
package com.bokecc.sdk.mobile.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in part of the CC SDK (com.bokecc.sdk): downloads one video into a file over HTTP. The
 * vendor's service that turns a video id into an address is not here: an id that is an http(s) URL
 * is fetched as it is; otherwise the address is made from the system property
 * bokecc.download.url, a String.format pattern taking the video id and the user id. A download
 * resumes where the file ends.
 */
public class Downloader {

    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;
    public static final int FAILED = -1;

    private final File file;
    private final String videoId;
    private final String userId;
    /**
     * Stored but never read here, unlike the CC SDK, which uses it to reach its own service.
     */
    private final String apiKey;
    private volatile int status = WAIT;
    private volatile long downloaded;
    private volatile long total;
    private Thread worker;

    public Downloader(File file, String videoId, String userId, String apiKey) {
        this.file = file;
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
    }

    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH) {
            return;
        }
        status = DOWNLOAD;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                } catch (IOException e) {
                    status = FAILED;
                }
            }
        }, "bokecc-download-" + videoId);
        worker.start();
    }

    public synchronized void pause() {
        if (status == DOWNLOAD) {
            status = PAUSE;
        }
    }

    public int getStatus() {
        return status;
    }

    public long getStart() {
        return downloaded;
    }

    public long getEnd() {
        return total;
    }

    private void download() throws IOException {
        String address = videoId;
        if (!(videoId.startsWith("http://") || videoId.startsWith("https://"))) {
            String pattern = System.getProperty("bokecc.download.url");
            if (pattern == null || pattern.length() == 0) {
                throw new IOException("no download address for " + videoId);
            }
            address = String.format(pattern, videoId, userId);
        }
        long offset = file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code == 416) {
                status = FINISH;
                return;
            }
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            boolean append = code == 206;
            downloaded = append ? offset : 0;
            long length = connection.getContentLength();
            total = length < 0 ? -1 : downloaded + length;
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[64 * 1024];
                int count;
                while (status == DOWNLOAD && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    downloaded += count;
                }
            } finally {
                out.close();
                in.close();
            }
            if (status == DOWNLOAD) {
                status = FINISH;
            }
        } finally {
            connection.disconnect();
        }
    }
}
