/*
 * Maps the reply that lists the user's shipping addresses: a string code and message, then a
 * result wrapper with a list of address entries. Only the entries implement Serializable. A single
 * address can therefore go into an Intent or Bundle, while the outer reply and its wrapper cannot.
 * Each entry keeps province, city and area twice, once as an id and once as a display name, all as
 * strings.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping addresses of the user. code is a string, "1" on success.
 */
public class GetReceiverAddressInfo {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * Null until set; callers should test for null as well as for an empty list before they
         * pick an entry.
         */
        private List<MyAddressListBean> myAddressList;

        public List<MyAddressListBean> getMyAddressList() {
            return myAddressList;
        }

        public void setMyAddressList(List<MyAddressListBean> myAddressList) {
            this.myAddressList = myAddressList;
        }

        /**
         * isDefault is "1" for the default address. Passed between screens as an extra.
         */
        public static class MyAddressListBean implements Serializable {

            /**
             * No serialVersionUID is declared, so Java computes one from the class shape. Adding
             * or removing a field changes it, and then entries serialized before the change can no
             * longer be read.
             */
            private String address;
            /**
             * Each region level has an id and a name that are set by separate setters. Changing
             * one does not change the other, so an edit must update both to keep them matching.
             */
            private String areaId;
            private String areaName;
            private String cityId;
            private String cityName;
            private String fullName;
            /**
             * A string flag rather than a boolean, so tests must compare text. For example,
             * "1".equals(getIsDefault()) is also false when the field is null, which avoids a
             * NullPointerException.
             */
            private String isDefault;
            private String mobile;
            /**
             * Held as a string like the other ids and passed back unchanged.
             */
            private String postHisId;
            private String provinceId;
            private String provinceName;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPostHisId() {
                return postHisId;
            }

            public void setPostHisId(String postHisId) {
                this.postHisId = postHisId;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }
        }
    }
}
