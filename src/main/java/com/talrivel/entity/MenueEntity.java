/*
 * Holds one stage as a key plus a display name; equals and hashCode both compare only these two
 * fields, with null checks, so stages can be deduplicated in sets or used as map keys.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * A stage of the audio lessons (second menu); two with the same key and name are the same stage.
 */
public class MenueEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String chineseName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenueEntity)) {
            return false;
        }
        MenueEntity other = (MenueEntity) o;
        // Two null fields count as equal, while a null key against a non-null key does not.
        return (key == null ? other.key == null : key.equals(other.key))
                && (chineseName == null ? other.chineseName == null : chineseName.equals(other.chineseName));
    }

    @Override
    public int hashCode() {
        // Example: key "a" (hash 97) with a null name gives 97 * 31 + 0 = 3007. Changing either
        // field while the object sits in a HashSet or HashMap leaves it stored under its old hash.
        return (key == null ? 0 : key.hashCode()) * 31 + (chineseName == null ? 0 : chineseName.hashCode());
    }
}
