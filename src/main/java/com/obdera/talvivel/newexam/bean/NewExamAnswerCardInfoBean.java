/*
 * Parcelable holder pairing one question-type bean with a list of question beans. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewExamAnswerCardInfoBean implements Parcelable {

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor and sizes arrays for
     * Parcel.
     */
    public static final Creator<NewExamAnswerCardInfoBean> CREATOR = new Creator<NewExamAnswerCardInfoBean>() {
        @Override
        public NewExamAnswerCardInfoBean createFromParcel(Parcel source) {
            return new NewExamAnswerCardInfoBean(source);
        }

        @Override
        public NewExamAnswerCardInfoBean[] newArray(int size) {
            return new NewExamAnswerCardInfoBean[size];
        }
    };
    private NewExamQuesTypeShowBean newExamQuesTypeShowBean;
    /**
     * cMap is a List despite its name, and is parcelled as a typed list.
     */
    private List<NewExamQuesShowBean> cMap;


    public NewExamAnswerCardInfoBean() {
    }

    public NewExamQuesTypeShowBean getNewExamQuesTypeShowBean() {
        return newExamQuesTypeShowBean;
    }

    public List<NewExamQuesShowBean> getcMap() {
        return cMap;
    }

    public void setNewExamQuesTypeShowBean(NewExamQuesTypeShowBean newExamQuesTypeShowBean) {
        this.newExamQuesTypeShowBean = newExamQuesTypeShowBean;
    }

    public void setcMap(List<NewExamQuesShowBean> cMap) {
        this.cMap = cMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type bean is written first, and the constructor reads it first too.
        dest.writeParcelable(this.newExamQuesTypeShowBean, flags);
        dest.writeTypedList(this.cMap);
    }

    protected NewExamAnswerCardInfoBean(Parcel in) {
        this.newExamQuesTypeShowBean = in.readParcelable(NewExamQuesTypeShowBean.class.getClassLoader());
        // createTypedArrayList builds a fresh ArrayList with NewExamQuesShowBean.CREATOR for each
        // element.
        this.cMap = in.createTypedArrayList(NewExamQuesShowBean.CREATOR);
    }
}
