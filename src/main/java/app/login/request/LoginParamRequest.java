/*
 * Sends a JSON POST whose form parameters come from LoginRequestBuilder for the owning factory's
 * request type.
 */
package app.login.request;

import com.obdera.framework.request.JsonPostRequest;

import app.login.model.LoginRequestBuilder;

import java.util.Map;

class LoginParamRequest extends JsonPostRequest {
    final LoginRequestFactory factory;

    LoginParamRequest(LoginRequestFactory factory, String url) {
        super(url);
        this.factory = factory;
    }

    @Override
    public Map<String, String> getParams() {
        // Built at call time, so it uses the factory's current requestType.
        return LoginRequestBuilder.getInstance().buildParams(factory.requestType);
    }


}
