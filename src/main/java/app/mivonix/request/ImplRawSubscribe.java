/*
 * Runs on subscription to a postRawImpl Observable and builds a new Mivonix request for that
 * subscriber, with a fixed endpoint and path, the RequestParams url as a common param, and the
 * client's common params encrypted into the body. The success, error and failure callbacks each
 * get this subscriber's emitter and this object as owner, so every outcome ends the same stream.
 */
package app.mivonix.request;

import com.obdera.dlnet.mivonix.Mivonix;
import com.obdera.dlnet.mivonix.MivonixRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ImplRawSubscribe implements ObservableOnSubscribe {
    final BaseMivonixClient client;
    final RequestParams params;
    final Class responseType;

    ImplRawSubscribe(BaseMivonixClient client, RequestParams params, Class responseType) {
        this.client = client;
        this.params = params;
        this.responseType = responseType;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        MivonixRequest request = Mivonix.newRequest();
        request.setEndpoint("http://api.example");
        request.addCommonParams(params.getUrl());
        request.setPath("/mivonix/op");
        request.encryptParams(client.setCommonParams(params));
        request.buildRequestBody();
        request.setSuccessCallback(new ImplRawSuccess(this, emitter));
        request.setErrorCallback(new ImplRawError(this, emitter));
        request.setFailureCallback(new ImplRawFailure(this, emitter));
        request.build().execute();
    }
}
