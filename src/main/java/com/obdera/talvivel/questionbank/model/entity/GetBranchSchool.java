/*
 * Holds a branch school lookup response: a status code, a message, a server time string and one
 * DataBean payload. The payload nests forms, then provinces within each form, then contact entries
 * within each province, each level holding a list of the next. Every class is a plain bean whose
 * getters and setters return and store references exactly as given. Each nested type implements
 * Serializable, so the whole tree can go through Java serialization together.
 */
package com.obdera.talvivel.questionbank.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取分校信息
 */
public class GetBranchSchool implements Serializable{

    /**
     * Status code of the response. Nothing here interprets its value, and it stays 0 until it is
     * set.
     */
    private int code;
    private String msg;
    /**
     * Kept as the text received; this class parses no date or time from it.
     */
    private String systemTime;
    /**
     * Null until setData is called, so callers must check it before reading the form list.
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
     * Payload wrapper whose only content is the list of forms. Being a static nested class, it can
     * be created and serialized without an outer GetBranchSchool instance.
     */
    public static class DataBean implements Serializable{
        /**
         * Null until set. Serializing this tree also needs each List stored here and below to be a
         * serializable implementation, such as ArrayList.
         */
        private List<FormListBean> formList;

        public List<FormListBean> getFormList() {
            return formList;
        }

        public void setFormList(List<FormListBean> formList) {
            this.formList = formList;
        }

        /**
         * One form entry with an int id, a name and the provinces under it.
         */
        public static class FormListBean  implements Serializable{

            private int id;
            private String name;
            private List<ProvinceListBean> provinceList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ProvinceListBean> getProvinceList() {
                return provinceList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProvinceList(List<ProvinceListBean> provinceList) {
                this.provinceList = provinceList;
            }

            /**
             * One province under a form. Besides the data fields, it carries a mutable selection
             * flag that callers can flip.
             */
            public static class ProvinceListBean  implements Serializable {

                private int id;
                private String name;
                /**
                 * Read through isSelect() and written through setSelect(boolean), so the accessor
                 * names differ from the field name. It starts false for a new object.
                 */
                private boolean isSelect;
                private List<ContentListBean> contentList;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public List<ContentListBean> getContentList() {
                    return contentList;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setContentList(List<ContentListBean> contentList) {
                    this.contentList = contentList;
                }

                /**
                 * One contact entry for a province, holding text fields and two lists of contact
                 * strings.
                 */
                public static class ContentListBean  implements Serializable {

                    private String provinceName;
                    private String address;
                    private String areaInfo;
                    /**
                     * Both contact fields are lists of strings, so one entry can hold any number
                     * of values, including none or null.
                     */
                    private List<String> qq;
                    private List<String> phone;

                    public String getProvinceName() {
                        return provinceName;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public String getAreaInfo() {
                        return areaInfo;
                    }

                    public List<String> getQq() {
                        return qq;
                    }

                    public List<String> getPhone() {
                        return phone;
                    }

                    public void setProvinceName(String provinceName) {
                        this.provinceName = provinceName;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public void setAreaInfo(String areaInfo) {
                        this.areaInfo = areaInfo;
                    }

                    public void setQq(List<String> qq) {
                        this.qq = qq;
                    }

                    public void setPhone(List<String> phone) {
                        this.phone = phone;
                    }
                }
            }
        }
    }
}
