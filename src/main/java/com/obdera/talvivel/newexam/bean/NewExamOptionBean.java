/*
 * Represents one answer option of a question: the owning question's ID, option label and value
 * strings, a display sequence, and whether the user has selected it. Parcelable support writes the
 * fields in declaration order and reads them back in that same order.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 试题选项实体类
 **/
public class NewExamOptionBean implements Parcelable{

    private String questionID;
    private String quesOption;
    private String quesValue;
    /**
     * Defaults to 0 until setSequence is called.
     */
    private int sequence;
    /**
     * Selection state lives only in this object and survives parcelling as a single byte.
     */
    private boolean isSelected;

    public NewExamOptionBean() {
    }

    public String getQuesOption() {
        return quesOption;
    }

    public String getQuesValue() {
        return quesValue;
    }

    public String getQuestionID() {
        return questionID;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setQuesOption(String quesOption) {
        this.quesOption = quesOption;
    }

    public void setQuesValue(String quesValue) {
        this.quesValue = quesValue;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionID);
        dest.writeString(this.quesOption);
        dest.writeString(this.quesValue);
        dest.writeInt(this.sequence);
        // The flag is stored as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must mirror writeToParcel exactly: three strings, an int, then a byte. A changed order
     * would shift every later field.
     */
    protected NewExamOptionBean(Parcel in) {
        this.questionID = in.readString();
        this.quesOption = in.readString();
        this.quesValue = in.readString();
        this.sequence = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<NewExamOptionBean> CREATOR = new Creator<NewExamOptionBean>() {
        @Override
        public NewExamOptionBean createFromParcel(Parcel source) {
            return new NewExamOptionBean(source);
        }

        @Override
        public NewExamOptionBean[] newArray(int size) {
            return new NewExamOptionBean[size];
        }
    };
}
