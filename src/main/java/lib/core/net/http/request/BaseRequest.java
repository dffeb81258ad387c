/*
 * Sends one JSON POST through the shared OkHttp client and hands the outcome back on the main
 * thread. The setters fill url, path, body and up to seven receivers, and each returns the same
 * object so calls chain. execute builds the request from whatever the fields hold at that moment,
 * enqueues it, and routes the answer to deliverSuccess, deliverError or deliverFailure. Each
 * deliver method posts one Runnable to the main looper, and that Runnable calls every receiver of
 * its kind that is set, skipping nulls.
 */
package lib.core.net.http.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.base.net.request.listener.ErrorListener;
import app.base.net.request.listener.FailureListener;
import app.base.net.request.listener.SuccessListener;
import app.common.net.http.callback.ErrorCallback;
import app.common.net.http.callback.FailureCallback;
import app.common.net.http.callback.SuccessCallback;
import lib.core.net.http.callback.RequestCallback;
import lib.core.net.rx.ServiceFactory;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A JSON POST to requestUrl + requestPath. execute sends it; the answer goes, on the main thread,
 * to the success callbacks (2xx, with the body text), the error callbacks (other HTTP codes, with
 * code and message) or the failure callbacks (no answer).
 */
public class BaseRequest {

    /**
     * Content type of every body this class sends, including the empty body used when body was
     * never called.
     */
    static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    protected Map<String, Object> paramMap = new HashMap<>();

    protected RequestBody requestBody;

    protected String requestUrl;

    protected String requestPath;

    /**
     * Only success has three receivers, because RequestCallback hears nothing of errors or
     * failures. Each field holds at most one receiver, so calling a setter again replaces the
     * earlier one.
     */
    private RequestCallback callback;
    private SuccessCallback successCallback;
    private ErrorCallback errorCallback;
    private FailureCallback failureCallback;
    private SuccessListener successListener;
    private ErrorListener errorListener;
    private FailureListener failureListener;

    /**
     * Bound to the main looper, so receivers run on the UI thread whichever OkHttp thread finished
     * the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BaseRequest url(String url) {
        requestUrl = url;
        return this;
    }

    public BaseRequest body(String json) {
        // A null json is sent as an empty body.
        requestBody = RequestBody.create(JSON, json == null ? "" : json);
        return this;
    }

    public BaseRequest path(String path) {
        requestPath = path;
        return this;
    }

    public BaseRequest callback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public BaseRequest setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public BaseRequest setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public BaseRequest setFailureCallback(FailureCallback failureCallback) {
        this.failureCallback = failureCallback;
        return this;
    }

    public BaseRequest setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
        return this;
    }

    public BaseRequest setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public BaseRequest setFailureListener(FailureListener failureListener) {
        this.failureListener = failureListener;
        return this;
    }

    /** The OkHttp request this sends. */
    Request toHttpRequest() {
        String url = (requestUrl == null ? "" : requestUrl) + (requestPath == null ? "" : requestPath);
        // A POST needs a body, so an empty JSON body is sent when none was set.
        RequestBody body = requestBody != null ? requestBody : RequestBody.create(JSON, "");
        return new Request.Builder().url(url).post(body).build();
    }

    public BaseRequest build() {
        return this;
    }

    public BaseRequest send() {
        return this;
    }

    public void execute() {
        // toHttpRequest runs here on the calling thread, so a URL OkHttp rejects throws from
        // execute itself and never reaches the failure receivers.
        ServiceFactory.client().newCall(toHttpRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read for every answer, although only a 2xx passes the text on.
                    // An error while reading counts as a failure, not an HTTP error.
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliverSuccess(text);
                    } else {
                        deliverError(response.code(), response.message());
                    }
                } catch (IOException e) {
                    deliverFailure();
                } finally {
                    // Closing in finally releases the connection on every path, the IOException
                    // one included.
                    response.close();
                }
            }
        });
    }

    /**
     * The receivers run in a fixed order: RequestCallback, then SuccessCallback, then
     * SuccessListener.
     */
    void deliverSuccess(final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(text);
                }
                if (successCallback != null) {
                    successCallback.onSuccess(text);
                }
                if (successListener != null) {
                    successListener.onSuccess(text);
                }
            }
        });
    }

    /**
     * code and message come from the status line, for example 404 and "Not Found". The body text
     * is dropped here.
     */
    void deliverError(final int code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (errorCallback != null) {
                    errorCallback.onError(code, message);
                }
                if (errorListener != null) {
                    errorListener.onError(code, message);
                }
            }
        });
    }

    /**
     * Reached both when no answer arrived and when the answer body could not be read. The
     * receivers are not told which case it was.
     */
    void deliverFailure() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failureCallback != null) {
                    failureCallback.onFailure();
                }
                if (failureListener != null) {
                    failureListener.onFailure();
                }
            }
        });
    }
}
