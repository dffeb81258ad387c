/*
 * Carries a note's text and ID and makes them Parcelable, so a note can travel in Android Bundles
 * or Intents and can be nested inside NewExamQuesShowBean, which writes it with writeParcelable.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 习题笔记
 **/
public class NewExamNoteInfoBean implements Parcelable{

    private String notesContent;
    private String notesID;

    public NewExamNoteInfoBean() {
    }

    public String getNotesContent() {
        return notesContent;
    }

    public String getNotesID() {
        return notesID;
    }

    public void setNotesContent(String notesContent) {
        this.notesContent = notesContent;
    }

    public void setNotesID(String notesID) {
        this.notesID = notesID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings back in this same order; swapping either side
        // would put the ID into the content field.
        dest.writeString(this.notesContent);
        dest.writeString(this.notesID);
    }

    protected NewExamNoteInfoBean(Parcel in) {
        this.notesContent = in.readString();
        this.notesID = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, both for direct reads and for
     * readParcelable in NewExamQuesShowBean.
     */
    public static final Creator<NewExamNoteInfoBean> CREATOR = new Creator<NewExamNoteInfoBean>() {
        @Override
        public NewExamNoteInfoBean createFromParcel(Parcel source) {
            return new NewExamNoteInfoBean(source);
        }

        @Override
        public NewExamNoteInfoBean[] newArray(int size) {
            return new NewExamNoteInfoBean[size];
        }
    };
}
