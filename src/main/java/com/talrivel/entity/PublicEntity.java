/*
 * Envelope that the screens parse from the server's JSON: success and message decide the outcome,
 * while entity carries the fields of the particular request, such as a subject list, a user id or
 * a video URL.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * Answer of the app server: success flag, message and the data in entity.
 */
public class PublicEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String message;
    /**
     * MediaPlayActivity puts this object into a Bundle with putSerializable, so the entity held
     * here has to be serializable as well.
     */
    private EntityPublic entity;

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

    public EntityPublic getEntity() {
        return entity;
    }

    public void setEntity(EntityPublic entity) {
        this.entity = entity;
    }

}
