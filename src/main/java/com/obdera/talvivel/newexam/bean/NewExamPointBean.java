/*
 * Describes one exam point tied to a question, holding chapter, course and question IDs plus the
 * point's ID, name and year, all as strings. Parcelable support writes the seven strings in field
 * declaration order, and the protected Parcel constructor reads them back in the same order, so
 * the two lists must be changed together.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 试题考点实体类
 **/
public class NewExamPointBean implements Parcelable{

    private String chapterID;
    private String chapterName;
    private String courseID;
    private String questionID;
    private String pointID;
    private String pointName;
    /**
     * The year is kept as a string, so no numeric check is applied to it.
     */
    private String pointYear;

    public NewExamPointBean() {
    }

    public String getChapterID() {
        return chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getPointID() {
        return pointID;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointYear() {
        return pointYear;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointYear(String pointYear) {
        this.pointYear = pointYear;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which is true here because every field
        // is a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order follows field declaration order; a new field must go at the same
        // position here and in the Parcel constructor.
        dest.writeString(this.chapterID);
        dest.writeString(this.chapterName);
        dest.writeString(this.courseID);
        dest.writeString(this.questionID);
        dest.writeString(this.pointID);
        dest.writeString(this.pointName);
        dest.writeString(this.pointYear);
    }

    /**
     * A field that was null is written as a null string and comes back as null, so an unset point
     * survives the round trip unchanged.
     */
    protected NewExamPointBean(Parcel in) {
        this.chapterID = in.readString();
        this.chapterName = in.readString();
        this.courseID = in.readString();
        this.questionID = in.readString();
        this.pointID = in.readString();
        this.pointName = in.readString();
        this.pointYear = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<NewExamPointBean> CREATOR = new Creator<NewExamPointBean>() {
        @Override
        public NewExamPointBean createFromParcel(Parcel source) {
            return new NewExamPointBean(source);
        }

        @Override
        public NewExamPointBean[] newArray(int size) {
            return new NewExamPointBean[size];
        }
    };
}
