package lib.core.net.rx.request;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends GET and POST requests to one host and answers with the body text. A url that starts
 * with http is used as it is, any other is appended to the host. A non-2xx answer is an
 * IOException carrying the HTTP code.
 */
public class RequestService {

    private final String host;

    private final OkHttpClient client;

    public RequestService(String host, OkHttpClient client) {
        this.host = host;
        this.client = client;
    }

    String resolve(String url) {
        if (url == null) {
            url = "";
        }
        if (url.startsWith("http://") || url.startsWith("https://") || host == null) {
            return url;
        }
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        if (!host.endsWith("/") && !url.startsWith("/") && !url.isEmpty()) {
            return host + "/" + url;
        }
        return host + url;
    }

    /** GET with the params as query. */
    public Observable<String> get(String url, Map<String, Object> params) {
        HttpUrl parsed = HttpUrl.parse(resolve(url));
        if (parsed == null) {
            return Observable.error(new IOException("bad url: " + resolve(url)));
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return call(new Request.Builder().url(builder.build()).get().build());
    }

    /**
     * POST: the given body when there is one; else a multipart form with the file when there is
     * one; else the params as a form.
     */
    public Observable<String> post(String url, Map<String, Object> params, File file, RequestBody body) {
        RequestBody requestBody = body;
        if (requestBody == null && file != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            multipart.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            requestBody = multipart.build();
        }
        if (requestBody == null) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            requestBody = form.build();
        }
        return call(new Request.Builder().url(resolve(url)).post(requestBody).build());
    }

    private Observable<String> call(final Request request) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    return text;
                } finally {
                    response.close();
                }
            }
        });
    }
}
