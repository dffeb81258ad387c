/*
 * Same success and message envelope as PublicEntity, except that entity is a list of stages; the
 * list stays null until set, so a reader must check it before iterating.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the stage list (JIEDUAN).
 */
public class SecondMenueEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String message;
    /**
     * MenueEntity's equals lets duplicate stages in this list be found with contains or a set.
     */
    private List<MenueEntity> entity;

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

    public List<MenueEntity> getEntity() {
        return entity;
    }

    public void setEntity(List<MenueEntity> entity) {
        this.entity = entity;
    }

}
