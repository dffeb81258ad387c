package app.paper.remote;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Volley request that hands the response body to its listener as an InputStream, for the paper
 * and time-point downloads that parse the body as a stream.
 */
class InputStreamRequest extends Request<InputStream> {
    private final Response.Listener<InputStream> listener;

    InputStreamRequest(int method, String url, Response.Listener<InputStream> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    InputStreamRequest(String url, Response.Listener<InputStream> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected Response<InputStream> parseNetworkResponse(NetworkResponse response) {
        InputStream body = new ByteArrayInputStream(response.data);
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(InputStream response) {
        listener.onResponse(response);
    }
}
