/*
 * Builds one Mivonix request per subscription for the typed postRaw and keeps responseType for
 * TypedRawSuccess to read through owner. The setup order matches the other raw subscribers:
 * endpoint, url as common param, fixed path, encrypted common params, then the request body. After
 * that, the three callbacks are attached to this subscriber's emitter and the request is executed.
 */
package app.mivonix.request;

import com.obdera.dlnet.mivonix.Mivonix;
import com.obdera.dlnet.mivonix.MivonixRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TypedRawSubscribe implements ObservableOnSubscribe {
    final BaseMivonixClient client;
    final RequestParams params;
    final Class responseType;

    TypedRawSubscribe(BaseMivonixClient client, RequestParams params, Class responseType) {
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
        request.setSuccessCallback(new TypedRawSuccess(this, emitter));
        request.setErrorCallback(new TypedRawError(this, emitter));
        request.setFailureCallback(new TypedRawFailure(this, emitter));
        request.build().execute();
    }
}
