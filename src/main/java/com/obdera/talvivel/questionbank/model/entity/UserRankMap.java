/*
 * Groups the user's own day, month and week ranking entries, reusing the nested types of
 * GetUserDataReport.DataBean. It is Serializable, and those three types are too, so it can be
 * serialized as a unit.
 */
package com.obdera.talvivel.questionbank.model.entity;

import java.io.Serializable;

/**
 * 个人在日，周，月中的排名
 */
public class UserRankMap implements Serializable {

    /**
     * These fields hold the same references passed to the setters, with no copying. Changing an
     * entry through this object also changes any report DataBean that shares it.
     */
    private GetUserDataReport.DataBean.DayRankMap myDayRankMap;
    private GetUserDataReport.DataBean.MonthRankMap myMonthRankMap;
    private GetUserDataReport.DataBean.WeekRankMap myWeekRankMap;

    public GetUserDataReport.DataBean.DayRankMap getMyDayRankMap() {
        return myDayRankMap;
    }

    public GetUserDataReport.DataBean.MonthRankMap getMyMonthRankMap() {
        return myMonthRankMap;
    }

    public GetUserDataReport.DataBean.WeekRankMap getMyWeekRankMap() {
        return myWeekRankMap;
    }

    public void setMyDayRankMap(GetUserDataReport.DataBean.DayRankMap myDayRankMap) {
        this.myDayRankMap = myDayRankMap;
    }

    public void setMyMonthRankMap(GetUserDataReport.DataBean.MonthRankMap myMonthRankMap) {
        this.myMonthRankMap = myMonthRankMap;
    }

    public void setMyWeekRankMap(GetUserDataReport.DataBean.WeekRankMap myWeekRankMap) {
        this.myWeekRankMap = myWeekRankMap;
    }
}
