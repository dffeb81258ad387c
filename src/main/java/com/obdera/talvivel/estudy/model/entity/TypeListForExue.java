/*
 * Maps the reply that lists the classroom page tabs. It has an int code and message, then a result
 * wrapper with a list of tag entries, each holding an id and a name. A caller reads them through
 * getResult().getTypeList(), and any level can be null.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Tabs of the classroom page; tagId picks the fragment of each tab.
 */
public class TypeListForExue {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; callers must check it before creating tabs.
         */
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        public static class TypeListBean {

            /**
             * The id is kept as a string, so picking a fragment by id needs equals or a switch on
             * the string.
             */
            private String tagId;
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
