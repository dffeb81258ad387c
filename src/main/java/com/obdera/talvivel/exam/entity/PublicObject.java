/*
 * Serializable holder that pairs a course ID with a subject's ID and display name. It has no
 * logic, only getters and setters over three strings, so instances can travel wherever Java
 * serialization is used.
 */
package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

public class PublicObject implements Serializable {

	private static final long serialVersionUID = -3218721712986216521L;
	private String courseID;
	private String subjectID;
	private String subjectName;

	public String getCourseID() {
		return this.courseID;
	}

	public String getSubjectID() {
		return this.subjectID;
	}

	public String getSubjectName() {
		return this.subjectName;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
}
