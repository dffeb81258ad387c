/*
 * Mutable holder for one knowledge-point row: id, name, year, wrong-question count, row number and
 * site course id. Every field is a String with plain accessors and no checks, so an unset value
 * reads as null.
 */
package com.obdera.talvivel.exam.entity;

/**
 * Knowledge point with the number of wrong questions the user has on it.
 */
public class PointWithCount {

    private String pointID;
    private String pointName;
    private String pointYear;
    /**
     * The count is text, so a caller that shows or sums counts must parse it and treat null as
     * missing.
     */
    private String pointErrorQuesCnt;
    private String rowNum;
    private String siteCourseID;

    public String getPointID() {
        return pointID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointYear() {
        return pointYear;
    }

    public void setPointYear(String pointYear) {
        this.pointYear = pointYear;
    }

    public String getPointErrorQuesCnt() {
        return pointErrorQuesCnt;
    }

    public void setPointErrorQuesCnt(String pointErrorQuesCnt) {
        this.pointErrorQuesCnt = pointErrorQuesCnt;
    }

    public String getRowNum() {
        return rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }
}
