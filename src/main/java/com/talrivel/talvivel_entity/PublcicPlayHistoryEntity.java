/*
 * Wraps a single play history answer: the success flag, the server's message and the entry itself,
 * with only field accessors.
 */
package com.talrivel.talvivel_entity;

import java.io.Serializable;

/**
 * Answer of the single play history request (FINDSINGLEPLAYHISTORY).
 */
public class PublcicPlayHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String message;
    /**
     * Null when never set, so readers check success or null before using it.
     */
    private PlayHistoryEntity entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PlayHistoryEntity getEntity() {
        return entity;
    }

    public void setEntity(PlayHistoryEntity entity) {
        this.entity = entity;
    }

}
