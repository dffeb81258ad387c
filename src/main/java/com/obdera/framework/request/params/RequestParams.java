package com.obdera.framework.request.params;

import java.util.Map;

/**
 * A request type of the framework, as the api enums implement it: a description, the params the
 * next request of this type sends, and extras for the one who builds the request. An enum
 * implements getParams or getExtras (or both); the other reads the same map.
 */
public interface RequestParams {

    String getDescription();

    /** The type's constant name (the api types are enums). */
    String name();

    default Map<String, String> getParams() {
        return getExtras();
    }

    default Map<String, String> getExtras() {
        return getParams();
    }

    default Map<String, String> getParamMap() {
        return getParams();
    }

    default void putParam(String key, String value) {
        getParams().put(key, value);
    }

    default void addParam(String key, String value) {
        putParam(key, value);
    }

    default void put(String key, String value) {
        putParam(key, value);
    }

    default void putExtra(String key, String value) {
        getExtras().put(key, value);
    }
}
