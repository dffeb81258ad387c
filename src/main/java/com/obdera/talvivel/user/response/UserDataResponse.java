/*
 * Holds a user data reply: code, message, server time string and a data part with a gradeTitle
 * string and a userInfo bean of five fields. Each accessor stores or returns its field as given,
 * so getData().getUserInfo() may yield null at either step if never set.
 */
package com.obdera.talvivel.user.response;

public class UserDataResponse {

    private int code;
    private DataBean data;
    private String msg;
    private String systemTime;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public static class DataBean {

        /**
         * Sits beside userInfo in the data part, not inside it, so it stays readable even when
         * userInfo is null.
         */
        private String gradeTitle;
        private UserInfoBean userInfo;

        public String getGradeTitle() {
            return gradeTitle;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setGradeTitle(String gradeTitle) {
            this.gradeTitle = gradeTitle;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {

            /**
             * The accessors match this name exactly: getCurrent_sore and setCurrent_sore. Int,
             * reads 0 when unset.
             */
            private int current_sore;
            private String iconUrl;
            /**
             * Held as a String, so leading zeros or a plus sign survive, and no format check is
             * done here.
             */
            private String mobilePhone;
            private String nickName;
            /**
             * Free text, null until set; no length or content check is applied.
             */
            private String personalInfo;

            public int getCurrent_sore() {
                return current_sore;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPersonalInfo() {
                return personalInfo;
            }

            public void setCurrent_sore(int current_sore) {
                this.current_sore = current_sore;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPersonalInfo(String personalInfo) {
                this.personalInfo = personalInfo;
            }
        }
    }
}
