/*
 * Holds one question's answer record and grades it. getUswerAnswerResult returns a result stored
 * through setAnswerResult, or else works one out from the user answer, the correct answer and the
 * subjective flag. isRight is a bare string match that ignores both the flag and the stored
 * result.
 */
package com.obdera.talvivel.exam.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class UserAnswer implements Serializable{
    /**
     * CORRECT_ANSWER and ERROR_ANSWER share their values with RESULT_CORRECT and RESULT_WRONG, so
     * a graded result compares equal to either pair.
     */
    public static final int CORRECT_ANSWER=1;//正确
    public static final int ERROR_ANSWER=-1;//错误
    /**
     * NO_ANSWER and HAVE_ANSWER are the other values getUswerAnswerResult returns; none of these
     * values is 0, the value answerResult keeps for not yet judged.
     */
    public static final int NO_ANSWER=2;//未作答的是
    public static final int HAVE_ANSWER=3;//主观题已作答但是不显示对错
    public static final int RESULT_CORRECT=1; //正确
    public static final int RESULT_WRONG=-1;//错误

    private String questionId;//小题Id
    private String userAnswer;//用户答案
    private String rightAnswer; //正确答案
    private String quesTime;   //做题的时间
    private String relOrder;
    private String score; //分数
    private boolean isZhuGuanQues=false; //是否是主观题
    private String isAnswer;
    private String isView;
    private String parentID;
    private String quesType;
    private String splitScore;
    private float userScore;
    private int answerResult; //已判断过的作答结果，0表示未判断
    private String quesViewType;

    public int getAnswerResult() {
        return answerResult;
    }

    /**
     * getUswerAnswerResult returns any nonzero value stored here as it is, without recomputing;
     * storing 0 makes it grade from the answers again.
     */
    public void setAnswerResult(int answerResult) {
        this.answerResult = answerResult;
    }

    public UserAnswer() {

    }

    public UserAnswer(String questionId, String rightAnswer, String userAnswer, boolean isZhuGuanQues) {
        this.questionId = questionId;
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
        this.isZhuGuanQues = isZhuGuanQues;
    }

    /**
     * 返回作答的结果
     */
    public int getUswerAnswerResult() {
        // The method never writes answerResult itself, so each call without a stored result grades
        // again.
        if (answerResult!=0) { //之前已经判断过了
            return answerResult;
        }
        //之前没有判断过
        if (TextUtils.isEmpty(rightAnswer)) { //正确答案为null
            if (TextUtils.isEmpty(getUserAnswer())) {
                return NO_ANSWER;
            } else if (isZhuGuanQues) {
                return HAVE_ANSWER;
            } else {
                return RESULT_WRONG;
            }
        } else {
            String userAnswer = getUserAnswer();
            // Emptiness is checked before the subjective flag, so a blank subjective answer gives
            // NO_ANSWER, not HAVE_ANSWER.
            if (TextUtils.isEmpty(userAnswer)) {
                return NO_ANSWER;
            } else if (isZhuGuanQues) {
                return HAVE_ANSWER;
            } else if (userAnswer.equals(rightAnswer)) {
                return RESULT_CORRECT;
            }
            return RESULT_WRONG;
        }
    }

    /**
     * 用来判断用户答案与正确答案作对照
     */
    public boolean isRight() {
        // Counts a subjective answer that matches rightAnswer as right, where getUswerAnswerResult
        // would give HAVE_ANSWER; a null userAnswer is false.
        if (userAnswer != null && userAnswer.equals(rightAnswer)) {
            return true;
        }
        return false;
    }

    public boolean isZhuGuanQues() {
        return isZhuGuanQues;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getScore() {
        return score;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public String getIsView() {
        return isView;
    }

    public String getParentID() {
        return parentID;
    }

    public String getQuesType() {
        return quesType;
    }

    public String getQuesTime() {
        return quesTime;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getRelOrder() {
        return relOrder;
    }

    public String getSplitScore() {
        return splitScore;
    }

    public float getUserScore() {
        return userScore;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setZhuGuanQues(boolean zhuGuanQues) {
        isZhuGuanQues = zhuGuanQues;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setQuesTime(String quesTime) {
        this.quesTime = quesTime;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }

    public void setUserScore(float userScore) {
        this.userScore = userScore;
    }

    public void setRelOrder(String relOrder) {
        this.relOrder = relOrder;
    }

    public void setSplitScore(String splitScore) {
        this.splitScore = splitScore;
    }
    public String getQuesViewType() {
        return quesViewType;
    }

    public void setQuesViewType(String quesViewType) {
        this.quesViewType = quesViewType;
    }
}
