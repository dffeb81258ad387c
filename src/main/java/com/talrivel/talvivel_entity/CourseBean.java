package com.talrivel.talvivel_entity;

import java.io.Serializable;

/**
 * A course of a home list group of HomeCourseEntity. Nothing reads its fields.
 */
public class CourseBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
