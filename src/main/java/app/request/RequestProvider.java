/*
 * Base for requests whose subclass supplies the reply callbacks. createRequest picks a GET or a
 * form POST by the type given to the constructor and registers this provider as the listener;
 * submitRequest then queues that request. createRequest must run first, since request starts out
 * null.
 */
package app.request;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.JsonGetRequest;
import com.obdera.framework.request.RequestListener;

import java.util.Map;

public abstract class RequestProvider implements RequestListener {
    BaseStringRequest request;
    String                tag = "CommonProvider";
    int                   type;    // 0为get请求；1为post请求。

    public RequestProvider(int type) {
        this.type = type;
    }

    public void createRequest(String requestUrl, Map<String, String> map) {
        if (this.type == 0) {
            this.request = new JsonGetRequest(requestUrl);
        } else if (this.type == 1) {
            this.request = new ParamRequest(this, requestUrl, map);
        }else{
            this.request = new JsonGetRequest(requestUrl);
        }
        this.request.setListener(this);
    }

    public void submitRequest() {
        BaseVolleyApplication.getInstance().addToRequestQueue(this.request);
    }
}
