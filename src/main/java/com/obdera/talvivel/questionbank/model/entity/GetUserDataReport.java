/*
 * Holds a user data report response: a numeric code, a message, a server time string and one
 * DataBean payload. The payload carries the user's own summary figures as text, the user's own
 * entry for day, month and week rankings, per-course mastery, and three ranking lists for day,
 * month and week. Every class is a plain bean whose getters and setters return and store
 * references exactly as given. Every nested type implements Serializable, so the whole tree can go
 * through Java serialization together.
 */
package com.obdera.talvivel.questionbank.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户数据报告
 */
public class GetUserDataReport implements Serializable {

    /**
     * Status code of the response. Nothing in this class interprets its value, and it stays 0
     * until set.
     */
    private int code;
    private String msg;
    /**
     * Kept as the text received; this class parses no date from it.
     */
    private String systemTime;
    /**
     * Null until setData is called, so code reading any report figure must check it first.
     */
    private DataBean data;
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Report payload. Being a static nested class, it can be created and serialized without an
     * outer GetUserDataReport instance.
     */
    public static class DataBean implements Serializable {
        /**
         * All summary figures here are Strings rather than numbers. A caller that needs arithmetic
         * or comparison must parse them and handle null or non-numeric text itself.
         */
        private String mastery;
        private String quesCount;
        private String quesNumber;
        private String quesDay;
        private String accuracy;
        /**
         * Rank and rankPercent are stored separately, and the class never derives one from the
         * other, so they can disagree if set inconsistently.
         */
        private String rank;
        private String rankPercent;
        /**
         * The user's own standing in each period is a single object, while the full boards for the
         * same periods are the lists declared below. The two are set independently, and nothing
         * links or checks them against each other.
         */
        private DayRankMap myDayRankMap;
        private MonthRankMap myMonthRankMap;
        private WeekRankMap myWeekRankMap;
        /**
         * Each list stays null until set, and a null list differs from an empty one for callers.
         * Serialization also needs the stored List implementations to be serializable, such as
         * ArrayList.
         */
        private List<MasteryListBean> masteryList;
        private List<DayRankListBean> dayRankList;
        private List<MonthRankListBean> monthRankList;
        private List<WeekRankListBean> weekRankList;
        public String getMastery() {
            return mastery;
        }

        public String getQuesCount() {
            return quesCount;
        }

        public String getQuesNumber() {
            return quesNumber;
        }

        public String getQuesDay() {
            return quesDay;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public String getRank() {
            return rank;
        }

        public String getRankPercent() {
            return rankPercent;
        }

        public DayRankMap getMyDayRankMap() {
            return myDayRankMap;
        }

        public MonthRankMap getMyMonthRankMap() {
            return myMonthRankMap;
        }

        public WeekRankMap getMyWeekRankMap() {
            return myWeekRankMap;
        }

        public List<MasteryListBean> getMasteryList() {
            return masteryList;
        }

        public List<DayRankListBean> getDayRankList() {
            return dayRankList;
        }

        public List<MonthRankListBean> getMonthRankList() {
            return monthRankList;
        }

        public List<WeekRankListBean> getWeekRankList() {
            return weekRankList;
        }

        /**
         * Each setter replaces the stored reference with no validation, so passing null clears the
         * field.
         */
        public void setMastery(String mastery) {
            this.mastery = mastery;
        }

        public void setQuesCount(String quesCount) {
            this.quesCount = quesCount;
        }

        public void setQuesNumber(String quesNumber) {
            this.quesNumber = quesNumber;
        }

        public void setQuesDay(String quesDay) {
            this.quesDay = quesDay;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRankPercent(String rankPercent) {
            this.rankPercent = rankPercent;
        }

        public void setMyDayRankMap(DayRankMap myDayRankMap) {
            this.myDayRankMap = myDayRankMap;
        }

        public void setMyMonthRankMap(MonthRankMap myMonthRankMap) {
            this.myMonthRankMap = myMonthRankMap;
        }

        public void setMyWeekRankMap(WeekRankMap myWeekRankMap) {
            this.myWeekRankMap = myWeekRankMap;
        }

        public void setMasteryList(List<MasteryListBean> masteryList) {
            this.masteryList = masteryList;
        }

        public void setDayRankList(List<DayRankListBean> dayRankList) {
            this.dayRankList = dayRankList;
        }

        public void setMonthRankList(List<MonthRankListBean> monthRankList) {
            this.monthRankList = monthRankList;
        }

        public void setWeekRankList(List<WeekRankListBean> weekRankList) {
            this.weekRankList = weekRankList;
        }

        /**
         * The day, month and week entries for the user have identical fields but are three
         * distinct classes, so a value of one cannot be assigned where another is expected.
         * UserRankMap reuses these same three types.
         */
        public static class DayRankMap implements Serializable{
            private String headImage;
            private String masteryCount;
            private String nickName;
            /**
             * Rank is text, so comparing entries by this field as Strings puts "10" before "2".
             * Parse it to a number before ordering.
             */
            private String rank;

            public String getHeadImage() {
                return headImage;
            }

            public String getMasteryCount() {
                return masteryCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRank() {
                return rank;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setMasteryCount(String masteryCount) {
                this.masteryCount = masteryCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        /**
         * Same shape as DayRankMap, used for the month period.
         */
        public static class MonthRankMap  implements Serializable{
            private String headImage;
            private String masteryCount;
            private String nickName;
            private String rank;

            public String getHeadImage() {
                return headImage;
            }

            public String getMasteryCount() {
                return masteryCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRank() {
                return rank;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setMasteryCount(String masteryCount) {
                this.masteryCount = masteryCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        /**
         * Same shape as DayRankMap, used for the week period.
         */
        public static class WeekRankMap  implements Serializable{
            private String headImage;
            private String masteryCount;
            private String nickName;
            private String rank;

            public String getHeadImage() {
                return headImage;
            }

            public String getMasteryCount() {
                return masteryCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRank() {
                return rank;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setMasteryCount(String masteryCount) {
                this.masteryCount = masteryCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        /**
         * Pairs one course name with its mastery value, both kept as text.
         */
        public static class MasteryListBean implements Serializable {
            private String courseName;
            private String mastery;

            public String getCourseName() {
                return courseName;
            }

            public String getMastery() {
                return mastery;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setMastery(String mastery) {
                this.mastery = mastery;
            }
        }

        /**
         * A board row has every field of the personal entry plus accuracy. This makes it a
         * separate type from DayRankMap even though the other four fields match.
         */
        public static class DayRankListBean  implements Serializable {
            private String accuracy;
            private String headImage;
            private String masteryCount;
            private String nickName;
            /**
             * Like the personal entry, rank here is text and needs parsing before numeric sorting
             * of the list.
             */
            private String rank;

            public String getAccuracy() {
                return accuracy;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getMasteryCount() {
                return masteryCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRank() {
                return rank;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setMasteryCount(String masteryCount) {
                this.masteryCount = masteryCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        /**
         * Month board row, identical in fields to DayRankListBean.
         */
        public static class MonthRankListBean  implements Serializable {
            private String accuracy;
            private String headImage;
            private String masteryCount;
            private String nickName;
            private String rank;

            public String getAccuracy() {
                return accuracy;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getMasteryCount() {
                return masteryCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRank() {
                return rank;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setMasteryCount(String masteryCount) {
                this.masteryCount = masteryCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        /**
         * Week board row, identical in fields to DayRankListBean.
         */
        public static class WeekRankListBean   implements Serializable {
            private String accuracy;
            private String headImage;
            private String masteryCount;
            private String nickName;
            private String rank;

            public String getAccuracy() {
                return accuracy;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getMasteryCount() {
                return masteryCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRank() {
                return rank;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setMasteryCount(String masteryCount) {
                this.masteryCount = masteryCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }
    }
}
