/*
 * Plain data holder for one system message, with all four fields kept as Strings and written or
 * read only through their getter and setter pairs.
 */
package com.obdera.talvivel.jpush.entity;

/**
 * One system message: context is its text.
 */
public class SystemMessageBean {

    /**
     * Kept as text exactly as set; nothing here parses it into a date or time.
     */
    private String addTime;
    private String context;
    private String id;
    private String type;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
