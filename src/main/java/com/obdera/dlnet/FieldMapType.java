package com.obdera.dlnet;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The map type that FieldDecryptMapper reads an answer into before decrypting its fields.
 */
class FieldMapType extends TypeToken<Map<String, Object>> {

    final FieldDecryptMapper mapper;

    FieldMapType(FieldDecryptMapper mapper) {
        this.mapper = mapper;
    }
}
