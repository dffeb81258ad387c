/*
 * upload builds a multipart body whose file part is a ProgressFileBody, then sends it through the
 * shared client and blocks until the answer arrives. While OkHttp writes the body, it calls
 * writeTo, so progress is reported on the same thread that called upload. Every path that returns
 * normally calls exactly one of onResult or onFinish.
 */
package app.core.common.net.request;

import app.callback.ProgressCallback;
import app.callback.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads one file to the file server, on the calling thread: a multipart POST to the
 * "fileServerUrl" of params, the file under "uploadedfile" and the other params (time, origin,
 * securecode) as form fields. Progress gives the bytes sent and the percentage; the server's
 * answer goes to onResult, and a missing file, a failed request or a non-2xx answer to onFinish.
 */
public final class FileUploader {

    static final String URL_KEY = "fileServerUrl";
    static final String FILE_FIELD = "uploadedfile";

    /**
     * A single client is shared by all uploads. The 60-second write timeout applies while the file
     * body is being streamed.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private FileUploader() {
    }

    public static void upload(String path, Map<String, String> params, ProgressCallback<Long> progress,
                              ResultCallback<String> callback) {
        String url = params == null ? null : params.get(URL_KEY);
        File file = path == null ? null : new File(path);
        // An empty url, or a path that does not name an existing regular file, ends at onFinish
        // without sending any request.
        if (url == null || url.length() == 0 || file == null || !file.isFile()) {
            callback.onFinish();
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The server url only addresses the request and is not sent as a field. Null values
            // are dropped because a form part needs text.
            if (!URL_KEY.equals(e.getKey()) && e.getValue() != null) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        body.addFormDataPart(FILE_FIELD, file.getName(), new ProgressFileBody(file, progress));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        String answer;
        // execute blocks the caller. try-with-resources closes the response on every exit from
        // this block.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                callback.onFinish();
                return;
            }
            // The body is read inside the try, so an IOException while reading the answer also
            // goes to onFinish.
            answer = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFinish();
            return;
        }
        // onResult runs after the response is closed and outside the try. An exception thrown by
        // the callback therefore does not turn into an extra onFinish.
        callback.onResult(answer);
    }

    /** The file's bytes, reporting the count sent after each block. */
    static final class ProgressFileBody extends RequestBody {
        private final File file;
        private final ProgressCallback<Long> progress;

        ProgressFileBody(File file, ProgressCallback<Long> progress) {
            this.file = file;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each call opens a fresh stream and starts sent at 0. If the body is written again,
            // progress restarts from zero.
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        // The product is computed in long before the cast. For example, with a
                        // 20000-byte file, the first 8192-byte block gives 819200 / 20000 = 40.
                        // The zero check avoids dividing by a length of 0.
                        progress.onProgress(sent, total == 0 ? 100 : (int) (sent * 100 / total));
                    }
                }
            } finally {
                in.close();
            }
        }
    }
}
