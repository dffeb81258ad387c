package com.bokecc.sdk.mobile.push.entity;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the signed-in publisher.
 */
public class Publisher {

    private final String id;
    private final String name;

    public Publisher(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
