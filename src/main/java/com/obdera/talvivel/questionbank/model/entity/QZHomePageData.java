/*
 * Holds a home page response: a status code, a message, a server time string and a list of
 * DataBean groups. Each group has an int type id, a name and its own list of view entries, each
 * with an int view type and a view name. Unlike the report and branch school beans, none of these
 * classes implements Serializable, so this tree cannot go through Java serialization as it stands.
 */
package com.obdera.talvivel.questionbank.model.entity;

import java.util.List;

/**
 * 首页数据
 */
public class QZHomePageData {

    private int code;
    private String msg;
    private String systemTime;
    /**
     * The payload is a list of groups rather than a single object. It is null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One home page group. QuestionBankHomeData wraps instances of this class.
     */
    public static class DataBean {

        private int typeID;
        private String typeName;
        private List<TypeListBean> typeList;

        public int getTypeID() {
            return typeID;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public void setTypeID(int typeID) {
            this.typeID = typeID;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeList(List<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        /**
         * One view entry inside a group. Nothing here maps viewType values to anything; the int is
         * only stored and returned.
         */
        public static class TypeListBean {

            private int viewType;
            private String viewName;

            public int getViewType() {
                return viewType;
            }

            public String getViewName() {
                return viewName;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public void setViewName(String viewName) {
                this.viewName = viewName;
            }
        }
    }
}
