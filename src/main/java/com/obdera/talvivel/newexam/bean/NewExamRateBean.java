/*
 * Holds accuracy figures for a question: how many times the user has answered, the user's correct
 * rate and the correct rate across all users. It is Parcelable and nested in NewExamQuesShowBean.
 * Values are stored as given, with no range or scale enforced.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 试题正确率相关的实体类
 **/
public class NewExamRateBean implements Parcelable{

    private int userAnswerCount;//用户答题次数
    /**
     * Both rates are doubles with no fixed scale in this class; whether they are fractions or
     * percentages depends on whoever sets them.
     */
    private double userRightRate;
    private double allRightRate;

    public NewExamRateBean() {
    }

    public double getAllRightRate() {
        return allRightRate;
    }

    public int getUserAnswerCount() {
        return userAnswerCount;
    }

    public double getUserRightRate() {
        return userRightRate;
    }

    public void setAllRightRate(double allRightRate) {
        this.allRightRate = allRightRate;
    }

    public void setUserAnswerCount(int userAnswerCount) {
        this.userAnswerCount = userAnswerCount;
    }

    public void setUserRightRate(double userRightRate) {
        this.userRightRate = userRightRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An int followed by two doubles. Parcel stores no field names, so the reader must take
        // them in exactly this order.
        dest.writeInt(this.userAnswerCount);
        dest.writeDouble(this.userRightRate);
        dest.writeDouble(this.allRightRate);
    }

    protected NewExamRateBean(Parcel in) {
        this.userAnswerCount = in.readInt();
        this.userRightRate = in.readDouble();
        this.allRightRate = in.readDouble();
    }

    public static final Creator<NewExamRateBean> CREATOR = new Creator<NewExamRateBean>() {
        @Override
        public NewExamRateBean createFromParcel(Parcel source) {
            return new NewExamRateBean(source);
        }

        @Override
        public NewExamRateBean[] newArray(int size) {
            return new NewExamRateBean[size];
        }
    };
}
