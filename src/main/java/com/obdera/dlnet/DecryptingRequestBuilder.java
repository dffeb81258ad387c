/*
 * Fluent builder for DecryptingRequest, built on the url, host, file, body and params fields
 * inherited from BaseRequestBuilder. createRequest first runs the named encrypt fields through
 * transformValue, then passes everything, including decryptFields, to the request constructor. For
 * that reason, setEncryptFields and addParams must be called before createRequest.
 */
package com.obdera.dlnet;

import java.util.WeakHashMap;

import lib.core.net.rx.request.BaseRequestBuilder;

public class DecryptingRequestBuilder extends BaseRequestBuilder {

    private String[] encryptFields;
    private String[] decryptFields;

    public void encryptFieldValues() {
        // Does nothing when no fields are named or params is null.
        if (null == encryptFields || encryptFields.length == 0 || params == null) return;
        for (String encryptField : encryptFields) {
            if (params.containsKey(encryptField)) {
                // Only keys already present are touched. String.valueOf turns a null value into
                // "null", so such an entry is stored back as that text.
                String value = String.valueOf(params.get(encryptField));
                value = transformValue(value);
                params.put(encryptField, value);
            }
        }
    }

    public DecryptingRequest createRequest() {
        encryptFieldValues();

        return new DecryptingRequest(url, file,
                host,
                body,
                params,
                decryptFields);
    }

    public DecryptingRequestBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * Varargs: calling this with no arguments gives an empty array, which FieldDecryptMapper
     * treats as nothing to decode.
     */
    public DecryptingRequestBuilder setDecryptFields(String... decryptFields) {
        this.decryptFields = decryptFields;
        return this;
    }

    // 添加普通字段
    public DecryptingRequestBuilder addParams(WeakHashMap<String, Object> params) {
        // Merges into the inherited params. A key already present takes the new value.
        this.params.putAll(params);
        return this;
    }

    // 设置URL
    public DecryptingRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }


    //添加加密字段
    public DecryptingRequestBuilder setEncryptFields(String... encryptFields) {
        this.encryptFields = encryptFields;
        return this;
    }

    // 字段值处理，原样返回
    private String transformValue(String original) {
        return original;
    }
}
