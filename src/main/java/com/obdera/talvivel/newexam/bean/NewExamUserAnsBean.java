/*
 * Holds one exam question together with the user's answer and scoring state, and flattens all of
 * it into a Parcel so instances can be passed between Android components. Most fields are plain
 * strings with getters and setters. The nested option and knowledge-point entries are lists of
 * NewExamOptionBean and NewExamPointBean, rebuilt through their own CREATOR objects. writeToParcel
 * and the protected Parcel constructor must list the fields in exactly the same order and with
 * matching types, because a Parcel carries no field names. The only getter with logic is
 * getUserAnswer, which turns the text "null" into an empty string.
 */
package com.obdera.talvivel.newexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewExamUserAnsBean implements Parcelable {
    private String questionID;
    private int quesType;
    private String parentID;
    /**
     * score and splitScore are doubles, but userScore below is an int, so a fractional user score
     * cannot be stored in this bean.
     */
    private double score;
    private double splitScore;
    private String splitScoreType;
    private String userAnswer;
    private int userScore;
    /**
     * isMark, isAnswer, isView, isRight, isCollect and isPaper are flags kept as strings rather
     * than booleans. Any check on them must compare against the exact text values put into them.
     */
    private String isMark;
    private String showSerialNum;//显示的题号
    private String isAnswer;
    private String isView;
    private String relOrder;
    private String quesTag;
    private String isRight;   //是否正确
    private String quesTime;
    private String content;
    private String rightAnswer;
    private String attAnswer;
    private int quesViewType;
    private String queSort;
    private String limitMinute;
    private String difficulty;
    private String analysis;
    private List<NewExamOptionBean> optionList;
    private List<NewExamPointBean> pointList;
    private String location;
    private String flash;
    private String status;
    private String quesSkill;
    private String vdeioAddr;
    /**
     * Unlike the two bean lists, this list is parceled with writeList and readList. As a result, a
     * null list comes back as an empty list after a round trip.
     */
    private List<Integer> viewTypeList;
    private String searchTypeList;
    private String videoID;
    private String beginTime;//作答开始时间
    private String cwID;

    /**
     * sequence is an int kept apart from the string display number showSerialNum, and nothing in
     * this class links the two.
     */
    private int sequence;
    private String additionalContent;//额外的文本内容
    private String contentShowType;
    private String statusStr;//状态的文本显示
    private String pointNames;// 知识点名称
    private String pageNumInfo;// 题序
    private String isCollect;
    private String courseID;

    private String isPaper;
    private String paperViewID;

    public String getAdditionalContent() {
        return additionalContent;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getAttAnswer() {
        return attAnswer;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getContent() {
        return content;
    }

    public String getContentShowType() {
        return contentShowType;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getCwID() {
        return cwID;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getFlash() {
        return flash;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsMark() {
        return isMark;
    }

    public String getIsPaper() {
        return isPaper;
    }

    public String getIsRight() {
        return isRight;
    }

    public String getIsView() {
        return isView;
    }

    public String getLimitMinute() {
        return limitMinute;
    }

    public String getLocation() {
        return location;
    }

    public List<NewExamOptionBean> getOptionList() {
        return optionList;
    }

    public String getPageNumInfo() {
        return pageNumInfo;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public String getParentID() {
        return parentID;
    }

    public List<NewExamPointBean> getPointList() {
        return pointList;
    }

    public String getPointNames() {
        return pointNames;
    }

    public String getQueSort() {
        return queSort;
    }

    public String getQuesSkill() {
        return quesSkill;
    }

    public String getQuesTag() {
        return quesTag;
    }

    public String getQuesTime() {
        return quesTime;
    }

    public int getQuesType() {
        return quesType;
    }

    public int getQuesViewType() {
        return quesViewType;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getRelOrder() {
        return relOrder;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public double getScore() {
        return score;
    }

    public String getSearchTypeList() {
        return searchTypeList;
    }

    public int getSequence() {
        return sequence;
    }

    public String getShowSerialNum() {
        return showSerialNum;
    }

    public double getSplitScore() {
        return splitScore;
    }

    public String getSplitScoreType() {
        return splitScoreType;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getUserAnswer() {
        // Only the four-character text "null" is replaced. A real null field is returned as null,
        // so callers still need a null check.
        if("null".equals(userAnswer)){
            // The replacement is stored back into the field. After one call, a later writeToParcel
            // writes "" instead of "null".
            userAnswer="";
        }
        return userAnswer;
    }

    public int getUserScore() {
        return userScore;
    }

    public String getVdeioAddr() {
        return vdeioAddr;
    }

    public String getVideoID() {
        return videoID;
    }

    public List<Integer> getViewTypeList() {
        return viewTypeList;
    }

    public void setAdditionalContent(String additionalContent) {
        this.additionalContent = additionalContent;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAttAnswer(String attAnswer) {
        this.attAnswer = attAnswer;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentShowType(String contentShowType) {
        this.contentShowType = contentShowType;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setFlash(String flash) {
        this.flash = flash;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsMark(String isMark) {
        this.isMark = isMark;
    }

    public void setIsPaper(String isPaper) {
        this.isPaper = isPaper;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }

    public void setLimitMinute(String limitMinute) {
        this.limitMinute = limitMinute;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOptionList(List<NewExamOptionBean> optionList) {
        this.optionList = optionList;
    }

    public void setPageNumInfo(String pageNumInfo) {
        this.pageNumInfo = pageNumInfo;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setPointList(List<NewExamPointBean> pointList) {
        this.pointList = pointList;
    }

    public void setPointNames(String pointNames) {
        this.pointNames = pointNames;
    }

    public void setQueSort(String queSort) {
        this.queSort = queSort;
    }

    public void setQuesSkill(String quesSkill) {
        this.quesSkill = quesSkill;
    }

    public void setQuesTag(String quesTag) {
        this.quesTag = quesTag;
    }

    public void setQuesTime(String quesTime) {
        this.quesTime = quesTime;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public void setQuesViewType(int quesViewType) {
        this.quesViewType = quesViewType;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setRelOrder(String relOrder) {
        this.relOrder = relOrder;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSearchTypeList(String searchTypeList) {
        this.searchTypeList = searchTypeList;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShowSerialNum(String showSerialNum) {
        this.showSerialNum = showSerialNum;
    }

    public void setSplitScore(double splitScore) {
        this.splitScore = splitScore;
    }

    public void setSplitScoreType(String splitScoreType) {
        this.splitScoreType = splitScoreType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setUserAnswer(String userAnswer) {
        // Stores the value exactly as given; a "null" text here is only normalized on the next
        // getUserAnswer call.
        this.userAnswer = userAnswer;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public void setVdeioAddr(String vdeioAddr) {
        this.vdeioAddr = vdeioAddr;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setViewTypeList(List<Integer> viewTypeList) {
        this.viewTypeList = viewTypeList;
    }

    public NewExamUserAnsBean() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(questionID);
        parcel.writeInt(quesType);
        parcel.writeString(parentID);
        parcel.writeDouble(score);
        parcel.writeDouble(splitScore);
        parcel.writeString(splitScoreType);
        // The field is written directly, not through getUserAnswer, so a "null" text survives the
        // parcel unless the getter ran beforehand.
        parcel.writeString(userAnswer);
        parcel.writeInt(userScore);
        parcel.writeString(isMark);
        parcel.writeString(showSerialNum);
        parcel.writeString(isAnswer);
        parcel.writeString(isView);
        parcel.writeString(relOrder);
        parcel.writeString(quesTag);
        parcel.writeString(isRight);
        parcel.writeString(quesTime);
        parcel.writeString(content);
        parcel.writeString(rightAnswer);
        parcel.writeString(attAnswer);
        parcel.writeInt(quesViewType);
        parcel.writeString(queSort);
        parcel.writeString(limitMinute);
        parcel.writeString(difficulty);
        parcel.writeString(analysis);
        // writeTypedList writes a count and then calls each element's own writeToParcel. A null
        // list is written as a -1 count, which createTypedArrayList reads back as null.
        parcel.writeTypedList(optionList);
        parcel.writeTypedList(pointList);
        parcel.writeString(location);
        parcel.writeString(flash);
        parcel.writeString(status);
        parcel.writeString(quesSkill);
        parcel.writeString(vdeioAddr);
        // writeList tags each Integer with its type, which lets readList rebuild boxed values
        // without a dedicated CREATOR.
        parcel.writeList(viewTypeList);

        parcel.writeString(searchTypeList);
        parcel.writeString(videoID);
        parcel.writeString(beginTime);
        parcel.writeString(cwID);
        parcel.writeInt(sequence);
        parcel.writeString(additionalContent);
        parcel.writeString(contentShowType);
        parcel.writeString(statusStr);
        parcel.writeString(pointNames);
        parcel.writeString(pageNumInfo);
        parcel.writeString(isCollect);
        parcel.writeString(courseID);
        parcel.writeString(isPaper);
        parcel.writeString(paperViewID);

    }

    protected NewExamUserAnsBean(Parcel parcel) {
        // Reads fields in exactly the order writeToParcel wrote them. Reading one field with the
        // wrong type shifts every field that follows.
        questionID = parcel.readString();
        quesType = parcel.readInt();
        parentID = parcel.readString();
        score = parcel.readDouble();
        splitScore = parcel.readDouble();
        splitScoreType = parcel.readString();
        userAnswer = parcel.readString();
        userScore = parcel.readInt();
        isMark = parcel.readString();
        showSerialNum = parcel.readString();
        isAnswer = parcel.readString();
        isView = parcel.readString();
        relOrder = parcel.readString();
        quesTag = parcel.readString();
        isRight = parcel.readString();
        quesTime = parcel.readString();
        content = parcel.readString();
        rightAnswer = parcel.readString();
        attAnswer = parcel.readString();
        quesViewType = parcel.readInt();
        queSort = parcel.readString();
        limitMinute = parcel.readString();
        difficulty = parcel.readString();
        analysis = parcel.readString();
        // The element CREATORs rebuild each option and point into a new ArrayList, or leave the
        // field null if a null list was written.
        optionList = parcel.createTypedArrayList(NewExamOptionBean.CREATOR);
        pointList = parcel.createTypedArrayList(NewExamPointBean.CREATOR);
        location = parcel.readString();
        flash = parcel.readString();
        status = parcel.readString();
        quesSkill = parcel.readString();
        vdeioAddr = parcel.readString();
        // readList only appends into an existing list, so a fresh ArrayList has to be created
        // first. Because of this, a null list on the writing side comes back as an empty list
        // here, not null.
        viewTypeList = new ArrayList<>();
        // Integer's class loader is enough here because boxed integers are decoded from their type
        // tag.
        parcel.readList(viewTypeList, Integer.class.getClassLoader());

        searchTypeList = parcel.readString();
        videoID = parcel.readString();
        beginTime = parcel.readString();
        cwID = parcel.readString();
        sequence = parcel.readInt();
        additionalContent = parcel.readString();
        contentShowType = parcel.readString();
        statusStr = parcel.readString();
        pointNames = parcel.readString();
        pageNumInfo = parcel.readString();
        isCollect = parcel.readString();
        courseID = parcel.readString();
        isPaper = parcel.readString();
        paperViewID = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unmarshal the class. newArray only
     * allocates an array of null slots of the requested size.
     */
    public static final Creator<NewExamUserAnsBean> CREATOR = new Creator<NewExamUserAnsBean>() {
        @Override
        public NewExamUserAnsBean createFromParcel(Parcel parcel) {
            return new NewExamUserAnsBean(parcel);
        }

        @Override
        public NewExamUserAnsBean[] newArray(int i) {
            return new NewExamUserAnsBean[i];
        }
    };
}
