package lib.core.net.rx.request;

import java.io.File;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import lib.core.net.rx.ServiceFactory;
import okhttp3.RequestBody;

/**
 * One request to host + url with params (or a body, or a file), answered as text. get and post
 * may be extended by subclasses (for example to decode fields); requestRaw and postRaw always give
 * the text as the server sent it.
 */
public class BaseRequest {

    protected final String url;

    protected final File file;

    protected final String host;

    protected final RequestBody body;

    protected final WeakHashMap<String, Object> params;

    public BaseRequest(String url, File file, String host, RequestBody body, WeakHashMap<String, Object> params) {
        this.url = url;
        this.file = file;
        this.host = host;
        this.body = body;
        this.params = params;
    }

    protected RequestService createService(String host) {
        return ServiceFactory.create(host);
    }

    public Observable get() {
        return requestRaw();
    }

    public Observable post() {
        return postRaw();
    }

    public Observable<String> requestRaw() {
        return createService(host).get(url, params);
    }

    public Observable<String> postRaw() {
        return createService(host).post(url, params, file, body);
    }
}
