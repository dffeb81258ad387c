/*
 * Wraps an Intent together with an integer serial number so the pair can travel through a Parcel,
 * for example as an Intent extra or inside a Bundle. Writing and reading use the same two-step
 * order: the Intent first, then the int.
 */
package com.obdera.talvivel.newexam.bean;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class NewExamSubjectiveTagBean implements Parcelable {
    private Intent intent;
    private int serialNum;

    public Intent getIntent() {
        return intent;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public NewExamSubjectiveTagBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Intent is written first because the parcel constructor reads it first. Swapping the
        // order on only one side would make the reader treat the int's bytes as the Intent. A null
        // intent is written as a null marker and read back as null.
        parcel.writeParcelable(intent, i);
        parcel.writeInt(serialNum);
    }

    protected NewExamSubjectiveTagBean(Parcel parcel) {
        // Passes Intent's own class loader so readParcelable can find Intent's creator when
        // rebuilding the object.
        intent = parcel.readParcelable(Intent.class.getClassLoader());
        serialNum = parcel.readInt();
    }

    public static final Creator<NewExamSubjectiveTagBean> CREATOR = new Creator<NewExamSubjectiveTagBean>() {
        @Override
        public NewExamSubjectiveTagBean createFromParcel(Parcel parcel) {
            return new NewExamSubjectiveTagBean(parcel);
        }

        @Override
        public NewExamSubjectiveTagBean[] newArray(int i) {
            return new NewExamSubjectiveTagBean[i];
        }
    };
}
