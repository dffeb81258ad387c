/*
 * Holds one teacher's id, name, subject name and picture path as plain settable fields, with no
 * validation and no equality beyond object identity; id reads 0 and the strings read null until
 * set.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * A teacher of the audio lessons.
 */
public class TeacherEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String subjectName;
    /**
     * Stored exactly as given; nothing here resolves it against a server or a file.
     */
    private String picPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

}
