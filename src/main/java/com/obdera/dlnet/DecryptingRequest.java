package com.obdera.dlnet;

import j.M;

import java.io.File;
import java.util.WeakHashMap;

import lib.core.net.rx.ServiceFactory;
import lib.core.net.rx.request.BaseRequest;
import lib.core.net.rx.request.RequestService;

/**
 * A BaseRequest whose get() and post() results pass through FieldDecryptMapper before reaching
 * subscribers.
 */
public class DecryptingRequest extends BaseRequest {

    /**
     * Package-private so that FieldDecryptMapper can read it; when it is null or empty, responses
     * pass through unchanged.
     */
    String[] decryptFields;

    DecryptingRequest(String url,
                      File file,
                      String host,
                      M body,
                      WeakHashMap<String, Object> params,
                      String[] decryptFields) {
        super(url, file, host, body, params);
        this.decryptFields = decryptFields;
    }

    public static DecryptingRequestBuilder newBuilder() {
        return new DecryptingRequestBuilder();
    }

    private h.a.d.e_2<String, h.a.j_2<String>> createMapper() {
        return new FieldDecryptMapper(this);
    }

    @Override
    public final h.a.j_2 post() {
        h.a.j_2 o = super.post();
        return o.a(createMapper());
    }

    @Override
    protected RequestService createService(String filePath) {
        return ServiceFactory.create(filePath);
    }

    @Override
    public h.a.j_2 get() {
        return super.get().a(createMapper());
    }
}
