/*
 * Holds the heading data for a question-type section: the displayed serial range, type name,
 * section description, paper order, the first render index of the section and a split sub-group
 * type. It is Parcelable and nested inside NewExamQuesShowBean, which writes it with
 * writeParcelable and reads it with this class's loader, so its six fields travel with each
 * question.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前页需要展示的试题题型描述和试题的展示序号描述
 **/
public class NewExamQuesTypeShowBean implements Parcelable{

    private String showSerialNum;//展示序号，以 - 为分割符，例如：8-10
    private String viewTypeName;//展示的试题类型描述，例如：单选题
    private String quesTypeDesc;//展示的试题大题描述，例如：本题型共5题，每题 1 分，满分 5 分
    /**
     * Paper order of the section, kept as an int, unlike the string serial numbers around it.
     */
    private int relOrder;
    private String firstSerialNum;//本题型的首题渲染序号
    private String splitScoreType;//需要拆分的题型的拆分后的子分组类型

    public NewExamQuesTypeShowBean() {
    }

    /**
     * This is a string, while NewExamQuesShowBean keeps its render index serialNum as an int, so
     * comparing the two needs a conversion.
     */
    public String getFirstSerialNum() {
        return firstSerialNum;
    }

    public String getQuesTypeDesc() {
        return quesTypeDesc;
    }

    public int getRelOrder() {
        return relOrder;
    }

    /**
     * Returns the range string as stored; nothing here splits it on the dash, so any parsing is
     * left to callers.
     */
    public String getShowSerialNum() {
        return showSerialNum;
    }

    public String getSplitScoreType() {
        return splitScoreType;
    }

    public String getViewTypeName() {
        return viewTypeName;
    }

    public void setFirstSerialNum(String firstSerialNum) {
        this.firstSerialNum = firstSerialNum;
    }

    public void setQuesTypeDesc(String quesTypeDesc) {
        this.quesTypeDesc = quesTypeDesc;
    }

    public void setRelOrder(int relOrder) {
        this.relOrder = relOrder;
    }

    public void setShowSerialNum(String showSerialNum) {
        this.showSerialNum = showSerialNum;
    }

    public void setSplitScoreType(String splitScoreType) {
        this.splitScoreType = splitScoreType;
    }

    public void setViewTypeName(String viewTypeName) {
        this.viewTypeName = viewTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is three strings, an int, then two strings, and the Parcel constructor
        // reads the same sequence.
        dest.writeString(this.showSerialNum);
        dest.writeString(this.viewTypeName);
        dest.writeString(this.quesTypeDesc);
        dest.writeInt(this.relOrder);
        dest.writeString(this.firstSerialNum);
        dest.writeString(this.splitScoreType);
    }

    protected NewExamQuesTypeShowBean(Parcel in) {
        this.showSerialNum = in.readString();
        this.viewTypeName = in.readString();
        this.quesTypeDesc = in.readString();
        this.relOrder = in.readInt();
        this.firstSerialNum = in.readString();
        this.splitScoreType = in.readString();
    }

    /**
     * Used through readParcelable in NewExamQuesShowBean once that call has resolved this class by
     * its stored name.
     */
    public static final Creator<NewExamQuesTypeShowBean> CREATOR = new Creator<NewExamQuesTypeShowBean>() {
        @Override
        public NewExamQuesTypeShowBean createFromParcel(Parcel source) {
            return new NewExamQuesTypeShowBean(source);
        }

        @Override
        public NewExamQuesTypeShowBean[] newArray(int size) {
            return new NewExamQuesTypeShowBean[size];
        }
    };
}
