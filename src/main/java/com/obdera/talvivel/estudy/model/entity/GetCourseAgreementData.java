/*
 * Holds a course agreement response: a String code and msg with a result holding two text flags,
 * isAgree and isNeedAgreement, plus an agreement map with an ID, a name and a URL. None of the
 * classes is Serializable.
 */
package com.obdera.talvivel.estudy.model.entity;

public class GetCourseAgreementData {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Stays null until setAgreementMap runs, so callers check it before reading the agreement
         * URL.
         */
        private AgreementMapBean agreementMap;
        /**
         * Both flags are Strings, not booleans, so callers compare them as text, and a flag that
         * was never set reads as null.
         */
        private String isAgree;
        private String isNeedAgreement;

        public AgreementMapBean getAgreementMap() {
            return agreementMap;
        }

        public String getIsAgree() {
            return isAgree;
        }

        public String getIsNeedAgreement() {
            return isNeedAgreement;
        }

        public void setAgreementMap(AgreementMapBean agreementMap) {
            this.agreementMap = agreementMap;
        }

        public void setIsAgree(String isAgree) {
            this.isAgree = isAgree;
        }

        public void setIsNeedAgreement(String isNeedAgreement) {
            this.isNeedAgreement = isNeedAgreement;
        }

        /**
         * Each field of the agreement is kept as text and returned exactly as stored, with no
         * checks on the URL.
         */
        public static class AgreementMapBean {

            private String agreementID;
            private String agreementName;
            private String agreementUrl;

            public String getAgreementID() {
                return agreementID;
            }

            public String getAgreementName() {
                return agreementName;
            }

            public String getAgreementUrl() {
                return agreementUrl;
            }

            public void setAgreementID(String agreementID) {
                this.agreementID = agreementID;
            }

            public void setAgreementName(String agreementName) {
                this.agreementName = agreementName;
            }

            public void setAgreementUrl(String agreementUrl) {
                this.agreementUrl = agreementUrl;
            }
        }
    }
}
