/*
 * Serializable data holder for the record-tab reply: an outer list of columns, each pairing a
 * display name with a type string, both kept as text.
 */
package com.obdera.talvivel.newexam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 做题记录首页标签数据实体类 (reply of getColumnRecord); each column is handed to its record fragment in a Bundle, so it stays Serializable.
 */
public class NewExamRecordTabBean implements Serializable {

    /**
     * null until setColumnList is called; the columns keep the order of the list passed in.
     */
    private List<ColumnListBean> columnList;

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    /**
     * Has to stay Serializable along with its outer class, since serializing the outer object also
     * writes each element of the list.
     */
    public static class ColumnListBean implements Serializable {

        private String columnName;
        private String columnType;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnType() {
            return columnType;
        }

        public void setColumnType(String columnType) {
            this.columnType = columnType;
        }
    }
}
