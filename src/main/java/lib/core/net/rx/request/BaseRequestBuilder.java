package lib.core.net.rx.request;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

/**
 * The parts of a request that subclasses fill in before they build it.
 */
public abstract class BaseRequestBuilder {

    protected String url;

    protected String host;

    protected File file;

    protected RequestBody body;

    protected WeakHashMap<String, Object> params = new WeakHashMap<>();
}
