/*
 * A BaseRequest whose get and post results pass through FieldDecryptMapper, which decodes the JSON
 * fields named in decryptFields before subscribers see them. Instances come from
 * DecryptingRequestBuilder through newBuilder, and the service comes from ServiceFactory for the
 * given file path.
 */
package com.obdera.dlnet;

import okhttp3.RequestBody;

import java.io.File;
import java.util.WeakHashMap;

import lib.core.net.rx.ServiceFactory;
import lib.core.net.rx.request.BaseRequest;
import lib.core.net.rx.request.RequestService;

public class DecryptingRequest extends BaseRequest {

    /**
     * Package-private so that FieldDecryptMapper can read it. Null or empty means responses pass
     * through unchanged.
     */
    String[] decryptFields;

    DecryptingRequest(String url,
                      File file,
                      String host,
                      RequestBody body,
                      WeakHashMap<String, Object> params,
                      String[] decryptFields) {
        super(url, file, host, body, params);
        this.decryptFields = decryptFields;
    }

    public static DecryptingRequestBuilder newBuilder() {
        return new DecryptingRequestBuilder();
    }

    /**
     * A new mapper is made for each call, bound to this request's field list.
     */
    private io.reactivex.functions.Function<String, io.reactivex.Observable<String>> createMapper() {
        return new FieldDecryptMapper(this);
    }

    @Override
    public final io.reactivex.Observable post() {
        io.reactivex.Observable o = super.post();
        // flatMap swaps each emitted string for the single item the mapper emits, which is either
        // the decoded JSON or the raw text.
        return o.flatMap(createMapper());
    }

    @Override
    protected RequestService createService(String filePath) {
        return ServiceFactory.create(filePath);
    }

    @Override
    public io.reactivex.Observable get() {
        return super.get().flatMap(createMapper());
    }
}
