package com.obdera.dlnet;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The map type that FieldDecryptMapper reads an answer into before decrypting its fields.
 */
class ChapterExpandListener extends TypeToken<Map<String, Object>> {

    final FieldDecryptMapper mapper;

    ChapterExpandListener(FieldDecryptMapper mapper) {
        this.mapper = mapper;
    }
}
