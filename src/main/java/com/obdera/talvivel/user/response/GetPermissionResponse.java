/*
 * Data holder for the reply with the user's rights: an int code, a message, and a nested bean
 * holding two string flags, one for addresses and one for exclusive content. Because the flags are
 * strings, a caller compares them with "1" as text, and a flag the reply leaves out is null.
 */
package com.obdera.talvivel.user.response;

/**
 * Rights of the user on the user page. code 1 means success.
 */
public class GetPermissionResponse {

    private int code;
    /**
     * Null when the reply carries no data, so check it before reading either flag.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each flag is "1" when the user has that right.
     */
    public static class DataBean {

        private String addressFlag;
        private String exclusiveFlag;

        public String getAddressFlag() {
            return addressFlag;
        }

        public void setAddressFlag(String addressFlag) {
            this.addressFlag = addressFlag;
        }

        public String getExclusiveFlag() {
            return exclusiveFlag;
        }

        public void setExclusiveFlag(String exclusiveFlag) {
            this.exclusiveFlag = exclusiveFlag;
        }
    }
}
