/*
 * Plain Serializable data holder with three integer counts and a list of column entries, each
 * entry being a nested Serializable pair of a name string and a type string.
 */
package com.obdera.talvivel.newexam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 错题本首页标签数据实体类
 **/
public class NewExamErrorSaveBookTabBean implements Serializable{

    /**
     * The counts default to 0 when never set, so a zero cannot be told apart from data that was
     * never filled in.
     */
    private int dayCount;
    private int totalCount;
    private int weekCount;
    /**
     * Stays null until setColumnList is called, because the getter does not create an empty list,
     * so callers must check for null.
     */
    private List<ColumnListBean> columnList;

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public int getDayCount() {
        return dayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    /**
     * Must be Serializable as well, because serializing the outer object writes every element of
     * columnList, and a non-serializable element would make that fail.
     */
    public static class ColumnListBean implements Serializable{
        private String columnName;
        private String columnType;

        public String getColumnName() {
            return columnName;
        }

        public String getColumnType() {
            return columnType;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setColumnType(String columnType) {
            this.columnType = columnType;
        }
    }
}
