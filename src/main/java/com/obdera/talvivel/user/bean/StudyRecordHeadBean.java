/*
 * Data holder for the summary figures of a study record, with one getter and setter per field and
 * no logic.
 */
package com.obdera.talvivel.user.bean;

public class StudyRecordHeadBean
{
    /**
     * Every figure, including accuracy and the counts, is stored as a String, so callers must
     * parse it before comparing or computing; each stays null until its setter runs.
     */
    private String accuracy;
    private String cwareLearnTimes;
    private String loginNums;
    private String numOfAnswers;
    private String numOfTestPapers;

    public String getAccuracy()
    {
        return accuracy;
    }

    public void setAccuracy(String accuracy)
    {
        this.accuracy = accuracy;
    }

    public String getCwareLearnTimes()
    {
        return cwareLearnTimes;
    }

    public void setCwareLearnTimes(String cwareLearnTimes)
    {
        this.cwareLearnTimes = cwareLearnTimes;
    }

    public String getLoginNums()
    {
        return loginNums;
    }

    public void setLoginNums(String loginNums)
    {
        this.loginNums = loginNums;
    }

    public String getNumOfAnswers()
    {
        return numOfAnswers;
    }

    public void setNumOfAnswers(String numOfAnswers)
    {
        this.numOfAnswers = numOfAnswers;
    }

    public String getNumOfTestPapers()
    {
        return numOfTestPapers;
    }

    public void setNumOfTestPapers(String numOfTestPapers)
    {
        this.numOfTestPapers = numOfTestPapers;
    }
}
