/*
 * Maps the reply that lists the category entrances of the study home page. It has a string code
 * and a result wrapper with a list of categories, each holding an id, a name and an icon address.
 * There is no message field, so a failure can only be judged from the code.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Category entrances of the study home page. code is a string, "1" on success.
 */
public class StudyMainEntrance {

    private String code;
    /**
     * Nothing here fills a default, so getResult() is null whenever the reply had no result.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; callers must check it before building entrances from it.
         */
        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public static class CategoryListBean {

            private String classID;
            private String className;
            /**
             * The icon address is kept as raw text, and this class does not check its format.
             */
            private String iconUrl;

            public String getClassID() {
                return classID;
            }

            public void setClassID(String classID) {
                this.classID = classID;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }
    }
}
