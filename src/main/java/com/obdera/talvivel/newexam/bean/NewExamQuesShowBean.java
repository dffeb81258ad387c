/*
 * Bundles everything needed to render one question on a page: IDs, render and paper order, the
 * user's answer record, type heading data, mark and completion flags, video lists, accuracy,
 * notes, picked local media, image URLs and display settings. It nests the other Parcelable beans
 * of this package via writeParcelable, so the whole question state can cross Android components in
 * one parcel. compareTo orders instances by relOrder, so a list of questions can be put into paper
 * order with Collections.sort.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前 fragment展示试题的实体类
 **/
public class NewExamQuesShowBean implements Parcelable, Comparable<NewExamQuesShowBean>{

    private String questionID;//试题 id
    /**
     * serialNum is the render index, while relOrder below is the only field compareTo uses.
     */
    private int serialNum;//渲染序号
    private String childQuesIDs;//子问题列表（多个，英文逗号隔开）
    private int relOrder;//试卷试题顺序
    private NewExamUserAnsBean newExamUserAnsBean;//用户答题记录实体对象，为空时，表示无此实体对象
    private String paperViewID;//试卷结构唯一标识
    private NewExamQuesTypeShowBean newExamQuesTypeShowBean;
    private boolean isMark;//试题是否被标记
    private boolean isDone;//该试题是否已完成
    private boolean isRight;//用户是否回答正确
    private ArrayList<String> teacherVideoList;//习题讲解视频
    private ArrayList<String> questionVideoList;//概念视频列表
    private String weekOption;//薄弱待所选答案
    private NewExamRateBean newExamRateBean;//正确率，全部用户和本科用户正确率
    private NewExamNoteInfoBean newExamNoteInfoBean;//习题笔记
    /**
     * Media picked by the user. The list is written with writeTypedList and read back with
     * LocalMedia.CREATOR, so LocalMedia's own parcel format governs these entries.
     */
    private List<LocalMedia> localMediaList;
    private List<String> imageUrls;
    /**
     * Defaults to 0 until setTextSize is called.
     */
    private int textSize;
    /**
     * Defaults to false until set, and is parcelled as a byte like the other flags.
     */
    private boolean isDisplayAnalysis;
    private int quesType;

    public NewExamQuesShowBean() {
    }

    public String getChildQuesIDs() {
        return childQuesIDs;
    }

    /**
     * Creates and stores an empty list on first access, so callers can add to the returned list
     * directly and never receive null. After unparcelling, a list that was written as null comes
     * back null, and this getter replaces it on the next call.
     */
    public List<String> getImageUrls() {
        if(imageUrls == null){
            imageUrls = new ArrayList<>();
        }
        return imageUrls;
    }

    /**
     * Uses the same lazy creation as getImageUrls, so the returned list is never null and
     * additions to it stay in this object.
     */
    public List<LocalMedia> getLocalMediaList() {
        if(localMediaList == null){
            localMediaList = new ArrayList<>();
        }
        return localMediaList;
    }

    public NewExamNoteInfoBean getNewExamNoteInfoBean() {
        return newExamNoteInfoBean;
    }

    public NewExamQuesTypeShowBean getNewExamQuesTypeShowBean() {
        return newExamQuesTypeShowBean;
    }

    public NewExamRateBean getNewExamRateBean() {
        return newExamRateBean;
    }

    public NewExamUserAnsBean getNewExamUserAnsBean() {
        return newExamUserAnsBean;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public int getQuesType() {
        return quesType;
    }

    public String getQuestionID() {
        return questionID;
    }

    /**
     * Unlike the image and media getters, this returns the field as it is, so it may be null.
     */
    public ArrayList<String> getQuestionVideoList() {
        return questionVideoList;
    }

    public int getRelOrder() {
        return relOrder;
    }

    public int getSerialNum() {
        return serialNum;
    }

    /**
     * Returns the field as it is, with no lazy creation, so it may be null.
     */
    public ArrayList<String> getTeacherVideoList() {
        return teacherVideoList;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getWeekOption() {
        return weekOption;
    }

    public boolean isDisplayAnalysis() {
        return isDisplayAnalysis;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isMark() {
        return isMark;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setChildQuesIDs(String childQuesIDs) {
        this.childQuesIDs = childQuesIDs;
    }

    public void setDisplayAnalysis(boolean displayAnalysis) {
        isDisplayAnalysis = displayAnalysis;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }

    public void setNewExamNoteInfoBean(NewExamNoteInfoBean newExamNoteInfoBean) {
        this.newExamNoteInfoBean = newExamNoteInfoBean;
    }

    public void setNewExamQuesTypeShowBean(NewExamQuesTypeShowBean newExamQuesTypeShowBean) {
        this.newExamQuesTypeShowBean = newExamQuesTypeShowBean;
    }

    public void setNewExamRateBean(NewExamRateBean newExamRateBean) {
        this.newExamRateBean = newExamRateBean;
    }

    public void setNewExamUserAnsBean(NewExamUserAnsBean newExamUserAnsBean) {
        this.newExamUserAnsBean = newExamUserAnsBean;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setQuestionVideoList(ArrayList<String> questionVideoList) {
        this.questionVideoList = questionVideoList;
    }

    public void setRelOrder(int relOrder) {
        this.relOrder = relOrder;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public void setTeacherVideoList(ArrayList<String> teacherVideoList) {
        this.teacherVideoList = teacherVideoList;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setWeekOption(String weekOption) {
        this.weekOption = weekOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes defines the parcel layout. The Parcel constructor reads the same
     * twenty fields in the same order, and any mismatch would misread every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionID);
        dest.writeInt(this.serialNum);
        dest.writeString(this.childQuesIDs);
        dest.writeInt(this.relOrder);
        // writeParcelable stores the nested object's class name before its data and writes a null
        // marker for a null field, so an unset answer record comes back as null.
        dest.writeParcelable(this.newExamUserAnsBean, flags);
        dest.writeString(this.paperViewID);
        dest.writeParcelable(this.newExamQuesTypeShowBean, flags);
        dest.writeByte(this.isMark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRight ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.teacherVideoList);
        dest.writeStringList(this.questionVideoList);
        dest.writeString(this.weekOption);
        dest.writeParcelable(this.newExamRateBean, flags);
        dest.writeParcelable(this.newExamNoteInfoBean, flags);
        // A null list is written as -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.localMediaList);
        dest.writeStringList(this.imageUrls);
        dest.writeInt(this.textSize);
        dest.writeByte(this.isDisplayAnalysis ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quesType);
    }

    protected NewExamQuesShowBean(Parcel in) {
        this.questionID = in.readString();
        this.serialNum = in.readInt();
        this.childQuesIDs = in.readString();
        this.relOrder = in.readInt();
        // Passing the nested bean's class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.newExamUserAnsBean = in.readParcelable(NewExamUserAnsBean.class.getClassLoader());
        this.paperViewID = in.readString();
        this.newExamQuesTypeShowBean = in.readParcelable(NewExamQuesTypeShowBean.class.getClassLoader());
        this.isMark = in.readByte() != 0;
        this.isDone = in.readByte() != 0;
        this.isRight = in.readByte() != 0;
        this.teacherVideoList = in.createStringArrayList();
        this.questionVideoList = in.createStringArrayList();
        this.weekOption = in.readString();
        this.newExamRateBean = in.readParcelable(NewExamRateBean.class.getClassLoader());
        this.newExamNoteInfoBean = in.readParcelable(NewExamNoteInfoBean.class.getClassLoader());
        // Pairs with writeTypedList: LocalMedia.CREATOR rebuilds each element, with no class name
        // stored per item.
        this.localMediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        this.imageUrls = in.createStringArrayList();
        this.textSize = in.readInt();
        this.isDisplayAnalysis = in.readByte() != 0;
        this.quesType = in.readInt();
    }

    public static final Creator<NewExamQuesShowBean> CREATOR = new Creator<NewExamQuesShowBean>() {
        @Override
        public NewExamQuesShowBean createFromParcel(Parcel source) {
            return new NewExamQuesShowBean(source);
        }

        @Override
        public NewExamQuesShowBean[] newArray(int size) {
            return new NewExamQuesShowBean[size];
        }
    };

    /**
     * Orders by relOrder alone: equal values give 0, a larger value gives 1 and a smaller one
     * gives -1. For example, relOrder 3 compared with 5 yields -1, so 3 sorts first. The explicit
     * comparisons avoid the int overflow that subtracting the two values could cause.
     */
    @Override
    public int compareTo(NewExamQuesShowBean o) {
        if(getRelOrder() == o.getRelOrder()) {
            return 0;
        } else if(getRelOrder() > o.getRelOrder()){
            return 1;
        }else {
            return -1;
        }
    }
}
