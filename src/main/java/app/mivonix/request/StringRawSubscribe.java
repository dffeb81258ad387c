/*
 * Builds and executes one Mivonix request per subscription for the untyped postRaw, typed as a
 * String stream. The url travels as a common param, and the client's common params are encrypted
 * into the body at the fixed path. The three callbacks share this subscriber's emitter, so either
 * the raw body or an error ends the stream.
 */
package app.mivonix.request;

import com.obdera.dlnet.mivonix.Mivonix;
import com.obdera.dlnet.mivonix.MivonixRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StringRawSubscribe implements ObservableOnSubscribe<String> {
    final BaseMivonixClient client;
    final RequestParams params;

    StringRawSubscribe(BaseMivonixClient client, RequestParams params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        MivonixRequest request = Mivonix.newRequest();
        request.setEndpoint("http://api.example");
        request.addCommonParams(params.getUrl());
        request.setPath("/mivonix/op");
        request.encryptParams(client.setCommonParams(params));
        request.buildRequestBody();
        request.setSuccessCallback(new StringRawSuccess(this, emitter));
        request.setErrorCallback(new StringRawError(this, emitter));
        request.setFailureCallback(new StringRawFailure(this, emitter));
        request.build().execute();
    }
}
