/*
 * Rx function that parses a response string as a JSON object into a map with GsonProvider's Gson.
 * It replaces each listed field's value with RequestEncoder.decodeRequestData of that value, then
 * serialises the map again. Any failure is printed and the original string is emitted instead, so
 * each input yields exactly one item.
 */
package com.obdera.dlnet;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import com.obdera.framework.crypto.RequestEncoder;
import lib.core.framework.module.GsonProvider;

/**
 * 字段解密转换器
 */
class FieldDecryptMapper implements io.reactivex.functions.Function<String, io.reactivex.Observable<String>> {

    final DecryptingRequest request;

    FieldDecryptMapper(DecryptingRequest request) {
        this.request = request;
    }

    @Override
    public io.reactivex.Observable<String> apply(String result) throws Exception {
        try {
            if (request.decryptFields != null && request.decryptFields.length > 0) {
                Gson gson = GsonProvider.getInstance().getGson();
                Type dataType = new FieldMapType(this).getType();
                // A response that is not a JSON object fails here or at containsKey below, and the
                // catch keeps the raw text.
                Map<String, Object> data = gson.fromJson(result, dataType);

                for (String decryptField : request.decryptFields) {
                    // Absent fields are skipped. A present value that is not a String makes the
                    // cast throw, and the whole result falls back to the raw text.
                    if (data.containsKey(decryptField)) {
                        // 值类型是String对象,Gson转换器没有处理String对象的解密,自己手动解密
                        data.put(decryptField, RequestEncoder.decodeRequestData((String) data.get(decryptField)));
                    }
                }

                String decrypt = GsonProvider.getInstance().getGson().toJson(data);
                result = decrypt;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // result holds the re-serialised JSON only if every step above succeeded.
        return io.reactivex.Observable.just(result);
    }
}
