/*
 * Parcelable state of one exam session, shared by the activity. It holds a success flag with error
 * message and code, user, paper, course and chapter identifiers, request settings, start time,
 * spent time, position, and the list of question beans. SaveQuestionRunnable updates spendTime on
 * it and then serializes the whole bean to JSON for the save request. Parcelling writes and reads
 * all 24 fields in one fixed order, so a field added to one side must be added to the other at the
 * same place.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewExamCommonBean implements Parcelable {
    /**
     * Reply status fields. They are parcelled first: success as a byte, then errorMsg and
     * errorCode.
     */
    private boolean success;
    private String errorMsg;
    private String errorCode;
    private String userID;

    /**
     * Identifiers and request settings are all kept as strings, so nothing is parsed or checked
     * here.
     */
    private String paperViewID;
    private String courseID;
    private String method;
    private String mode;
    private String bizType;
    private String getShowSerialNum;
    private String needCache;
    private String examStartTime;
    /**
     * spendTime is the only long field and is written with writeLong between examStartTime and
     * paperID.
     */
    private long spendTime;

    private String paperID;
    /**
     * qnum and contestTimeLimit are strings too, and any numeric reading is left to callers.
     */
    private String qnum;
    private String chapterID;
    private String pointIDs;
    private String contestTimeLimit;
    private String siteCourseID;
    private String courseName;
    private String paperName;

    /**
     * currentPosition is a plain int with no range check in its setter.
     */
    private int currentPosition;

    /**
     * The question list is written with writeList, and the constructor refills a fresh ArrayList,
     * so after unparcelling it is never null.
     */
    private List<NewExamQuesShowBean> newExamQuesShowBeanList;
    private String centerExamFlag;

    /**
     * The no-argument constructor leaves strings null, success false, spendTime and
     * currentPosition 0, and the list null.
     */
    public NewExamCommonBean() {

    }

    public String getBizType() {
        return bizType;
    }

    public String getCenterExamFlag() {
        return centerExamFlag;
    }

    public String getChapterID() {
        return chapterID;
    }

    public String getContestTimeLimit() {
        return contestTimeLimit;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    /**
     * The getter name keeps the field name getShowSerialNum, giving the doubled "getGet".
     */
    public String getGetShowSerialNum() {
        return getShowSerialNum;
    }

    public String getMethod() {
        return method;
    }

    public String getMode() {
        return mode;
    }

    public String getNeedCache() {
        return needCache;
    }

    public List<NewExamQuesShowBean> getNewExamQuesShowBeanList() {
        return newExamQuesShowBeanList;
    }

    public String getPaperID() {
        return paperID;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public String getPointIDs() {
        return pointIDs;
    }

    public String getQnum() {
        return qnum;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public long getSpendTime() {
        return spendTime;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCenterExamFlag(String centerExamFlag) {
        this.centerExamFlag = centerExamFlag;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setContestTimeLimit(String contestTimeLimit) {
        this.contestTimeLimit = contestTimeLimit;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExamStartTime(String examStartTime) {
        this.examStartTime = examStartTime;
    }

    public void setGetShowSerialNum(String getShowSerialNum) {
        this.getShowSerialNum = getShowSerialNum;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNeedCache(String needCache) {
        this.needCache = needCache;
    }

    /**
     * The setter stores the caller's list object itself, so the caller's later edits show through
     * this bean.
     */
    public void setNewExamQuesShowBeanList(List<NewExamQuesShowBean> newExamQuesShowBeanList) {
        this.newExamQuesShowBeanList = newExamQuesShowBeanList;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public void setPointIDs(String pointIDs) {
        this.pointIDs = pointIDs;
    }

    public void setQnum(String qnum) {
        this.qnum = qnum;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    /**
     * SaveQuestionRunnable calls this with the timer's value right before the bean is turned into
     * JSON.
     */
    public void setSpendTime(long spendTime) {
        this.spendTime = spendTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a byte: true writes 1 and false writes 0.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMsg);
        dest.writeString(this.errorCode);
        dest.writeString(this.userID);
        dest.writeString(this.paperViewID);
        dest.writeString(this.courseID);
        dest.writeString(this.method);
        dest.writeString(this.mode);
        dest.writeString(this.bizType);
        dest.writeString(this.getShowSerialNum);
        dest.writeString(this.needCache);
        dest.writeString(this.examStartTime);
        dest.writeLong(spendTime);
        dest.writeString(this.paperID);
        dest.writeString(this.qnum);
        dest.writeString(this.chapterID);
        dest.writeString(this.pointIDs);
        dest.writeString(this.contestTimeLimit);
        dest.writeString(this.siteCourseID);
        dest.writeString(this.courseName);
        dest.writeString(this.paperName);
        // currentPosition is written as an int after paperName, matching readInt in the
        // constructor.
        dest.writeInt(this.currentPosition);
        // writeList writes the list's size and then each element.
        dest.writeList(this.newExamQuesShowBeanList);
        // centerExamFlag comes after the list, so the constructor must read it last.
        dest.writeString(this.centerExamFlag);
    }

    protected NewExamCommonBean(Parcel in) {
        // Any nonzero byte reads back as true, so 1 becomes true and 0 becomes false.
        this.success = in.readByte() != 0;
        this.errorMsg = in.readString();
        this.errorCode = in.readString();
        this.userID = in.readString();
        this.paperViewID = in.readString();
        this.courseID = in.readString();
        this.method = in.readString();
        this.mode = in.readString();
        this.bizType = in.readString();
        this.getShowSerialNum = in.readString();
        this.needCache = in.readString();
        this.examStartTime = in.readString();
        spendTime = in.readLong();
        this.paperID = in.readString();
        this.qnum = in.readString();
        this.chapterID = in.readString();
        this.pointIDs = in.readString();
        this.contestTimeLimit = in.readString();
        this.siteCourseID = in.readString();
        this.courseName = in.readString();
        this.paperName = in.readString();
        this.currentPosition = in.readInt();
        this.newExamQuesShowBeanList = new ArrayList<NewExamQuesShowBean>();
        // The class loader of NewExamQuesShowBean lets Parcel resolve the element type while
        // filling the list.
        in.readList(this.newExamQuesShowBeanList, NewExamQuesShowBean.class.getClassLoader());
        this.centerExamFlag = in.readString();
    }

    public static final Creator<NewExamCommonBean> CREATOR = new Creator<NewExamCommonBean>() {
        @Override
        public NewExamCommonBean createFromParcel(Parcel source) {
            return new NewExamCommonBean(source);
        }

        @Override
        public NewExamCommonBean[] newArray(int size) {
            return new NewExamCommonBean[size];
        }
    };
}
