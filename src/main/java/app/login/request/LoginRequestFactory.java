/*
 * Supplies what a login request needs: a LoginResponseParser, no cache, no result handler, and
 * either a GET or a parameterised POST chosen by the constructor's type flag.
 */
package app.login.request;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.network.request.BaseRequestFactory;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.network.request.base.BaseResponseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.JsonGetRequest;
import com.obdera.framework.net.request.cache.RequestCache;
import com.obdera.framework.network.request.handler.ResultHandler;

import app.login.model.LoginRequestBuilder;
import app.login.parser.LoginResponseParser;

public class LoginRequestFactory<S> extends BaseRequestFactory<S> {
    /**
     * 0 selects GET; any other value selects POST.
     */
    private int type;

    public LoginRequestFactory(RequestParams requestParams, ResultCallback<S> listener, int type) {
        super(requestParams, listener);
        this.type = type;
    }

    @Override
    public RequestCache createCache() {
        return null;
    }

    @Override
    public BaseResponseParser<S> createParser() {
        return new LoginResponseParser<>();
    }


    @Override
    public BaseStringRequest createRequest() {
        // The GET carries everything in the full URL for requestType. The POST goes to the base
        // URL and gets its parameters from LoginParamRequest.getParams, which reads this factory's
        // requestType.
        if (type == 0) { // get
            return new JsonGetRequest(LoginRequestBuilder.getInstance().getUrl(requestType));
        } else {
            return new LoginParamRequest(this, LoginRequestBuilder.getInstance().getBaseUrl(requestType));
        }
    }

    @Override
    public ResultHandler<S> createResultHandler() {
        return null;
    }

}
