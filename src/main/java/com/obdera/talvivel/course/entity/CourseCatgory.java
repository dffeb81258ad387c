/*
 * Bean with two string fields, an id and a display name, each with a getter and a setter.
 */
package com.obdera.talvivel.course.entity;

/**
 * A VIP course category.
 */
public class CourseCatgory {

    /**
     * Kept as text; nothing here parses, trims or checks it, and it reads null until set.
     */
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
