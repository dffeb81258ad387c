/*
 * Runs one request each time its Observable is subscribed. It builds a Mivonix request with a
 * fixed endpoint and path and adds the entry's path as common parameters. It encrypts the
 * parameters returned by the factory's buildCookies and builds the body. It then attaches success,
 * error and failure callbacks that share this object and the emitter, and sends the request.
 */
package study.network;

import cache.CacheEntry;
import com.obdera.dlnet.mivonix.Mivonix;
import com.obdera.dlnet.mivonix.MivonixRequest;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class RequestSubscribe implements ObservableOnSubscribe {
    final BaseRequestFactory factory;
    final CacheEntry entry;
    /**
     * Class that SuccessCallback parses the response's result field into.
     */
    final Class type;

    RequestSubscribe(BaseRequestFactory factory, CacheEntry entry, Class type) {
        this.factory = factory;
        this.entry = entry;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        MivonixRequest dr = Mivonix.newRequest();
        dr.setEndpoint("http://gateway.learning.example");
        dr.addCommonParams(entry.getPath());
        dr.setPath("/mivonix/op");
        // Going through the factory lets a subclass that overrides buildCookies change what this
        // request sends.
        dr.encryptParams(factory.buildCookies(entry));
        dr.buildRequestBody();
        dr.setSuccessListener(new SuccessCallback(this, emitter));
        dr.setErrorListener(new ErrorCallback(this, emitter));
        dr.setFailureListener(new FailureCallback(this, emitter));
        dr.send().execute();
    }
}
