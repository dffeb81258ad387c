/*
 * Plain data holder for a user profile response: a code string and a nested ResultBean with
 * identity, contact, location, level and membership fields, each reached through a getter and
 * setter pair. No method validates or converts a value; each setter stores what it is given,
 * including null, and each getter returns the stored value. Every String field of ResultBean
 * except enterYear starts as an empty string, enterYear starts null, and every int field starts at
 * 0.
 */
package com.obdera.talvivel.user.model.entity;

import java.io.Serializable;

/**
 * Both fields start null until they are set. Only the nested ResultBean implements Serializable,
 * so a ResultBean can be passed on by itself through Java serialization.
 */
public class MineUserDataEntity {

    /**
     * The status code is kept as a String, so callers compare it as text, not as a number.
     */
    private String code;
    /**
     * This stays null until setResult is called, and getResult then returns null, so callers check
     * it before reading any field.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Profile record; as a static nested class it can be created and serialized without an outer
     * MineUserDataEntity. It declares no serialVersionUID, so the JVM computes one from the class
     * shape, and adding or removing a field changes that value.
     */
    public static class ResultBean implements Serializable{

        private String className = "";
        /**
         * The only String field with no initializer: getEnterYear returns null until setEnterYear
         * is called, while the other text fields return "".
         */
        private String enterYear;
        private String examCardId ="";
        private String fullName = "";
        private String iconUrl = "";
        /**
         * An int, not a boolean; it starts at 0, and nothing here limits the values it can take.
         */
        private int iconUrlIsShow;
        private String identityCardAddress = "";
        private String identityCardId = "";
        /**
         * The jg fields form an id and name pair at each level (province, city, county). Each is
         * set on its own, so nothing keeps an id and its name in agreement.
         */
        private int jgCityId;
        private String jgCityName = "";
        private int jgCountyId;
        private String jgCountyName = "";
        private int jgProvinceId;
        private String jgProvinceName = "";
        private int levelId;
        private String levelName = "";
        private String memberId = "";
        /**
         * memberType, levelId, proId, sex and siteId are plain ints that default to 0, so a stored
         * 0 cannot be told apart from a value never set.
         */
        private int memberType;
        private String mobilePhone = "";
        private int proId;
        private String proName = "";
        private String secondMobilePhone = "";
        private int sex;
        private int siteId;
        private String teacherPhone = "" ;
        /**
         * uid defaults to "" rather than null, so an unset uid reads as an empty string.
         */
        private String uid = "";
        /**
         * The xj fields repeat the same province, city and county id and name pairs as the jg
         * group. They are stored separately and are not cross-checked either.
         */
        private int xjCityId;
        private String xjCityName = "";
        private int xjCountyId;
        private String xjCountyName = "";
        private int xjProvinceId;
        private String xjProvinceName = "";

        public String getClassName() {
            return className;
        }

        public String getEnterYear() {
            return enterYear;
        }

        public String getExamCardId() {
            return examCardId;
        }

        public String getFullName() {
            return fullName;
        }

        /**
         * Returns "" on a fresh object, but after setIconUrl(null) it returns null, so the empty
         * default does not guarantee a non-null value.
         */
        public String getIconUrl() {
            return iconUrl;
        }

        public int getIconUrlIsShow() {
            return iconUrlIsShow;
        }

        public String getIdentityCardAddress() {
            return identityCardAddress;
        }

        public String getIdentityCardId() {
            return identityCardId;
        }

        public int getJgCityId() {
            return jgCityId;
        }

        public String getJgCityName() {
            return jgCityName;
        }

        public int getJgCountyId() {
            return jgCountyId;
        }

        public String getJgCountyName() {
            return jgCountyName;
        }

        public int getJgProvinceId() {
            return jgProvinceId;
        }

        public String getJgProvinceName() {
            return jgProvinceName;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public int getProId() {
            return proId;
        }

        public String getProName() {
            return proName;
        }

        public String getSecondMobilePhone() {
            return secondMobilePhone;
        }

        public int getSex() {
            return sex;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getTeacherPhone() {
            return teacherPhone;
        }

        public String getUid() {
            return uid;
        }

        public int getXjCityId() {
            return xjCityId;
        }

        public String getXjCityName() {
            return xjCityName;
        }

        public int getXjCountyId() {
            return xjCountyId;
        }

        public String getXjCountyName() {
            return xjCountyName;
        }

        public int getXjProvinceId() {
            return xjProvinceId;
        }

        public String getXjProvinceName() {
            return xjProvinceName;
        }

        /**
         * Each setter below assigns its argument as given, with no trimming, range check or update
         * to any other field.
         */
        public void setClassName(String className) {
            this.className = className;
        }

        public void setEnterYear(String enterYear) {
            this.enterYear = enterYear;
        }

        public void setExamCardId(String examCardId) {
            this.examCardId = examCardId;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIconUrlIsShow(int iconUrlIsShow) {
            this.iconUrlIsShow = iconUrlIsShow;
        }

        public void setIdentityCardAddress(String identityCardAddress) {
            this.identityCardAddress = identityCardAddress;
        }

        public void setIdentityCardId(String identityCardId) {
            this.identityCardId = identityCardId;
        }

        /**
         * Setting jgCityId does not touch jgCityName; a location change takes two separate calls,
         * one for the id and one for the name.
         */
        public void setJgCityId(int jgCityId) {
            this.jgCityId = jgCityId;
        }

        public void setJgCityName(String jgCityName) {
            this.jgCityName = jgCityName;
        }

        public void setJgCountyId(int jgCountyId) {
            this.jgCountyId = jgCountyId;
        }

        public void setJgCountyName(String jgCountyName) {
            this.jgCountyName = jgCountyName;
        }

        public void setJgProvinceId(int jgProvinceId) {
            this.jgProvinceId = jgProvinceId;
        }

        public void setJgProvinceName(String jgProvinceName) {
            this.jgProvinceName = jgProvinceName;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public void setSecondMobilePhone(String secondMobilePhone) {
            this.secondMobilePhone = secondMobilePhone;
        }

        /**
         * sex accepts any int, and no meaning of its values is defined in this class.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setTeacherPhone(String teacherPhone) {
            this.teacherPhone = teacherPhone;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setXjCityId(int xjCityId) {
            this.xjCityId = xjCityId;
        }

        public void setXjCityName(String xjCityName) {
            this.xjCityName = xjCityName;
        }

        public void setXjCountyId(int xjCountyId) {
            this.xjCountyId = xjCountyId;
        }

        public void setXjCountyName(String xjCountyName) {
            this.xjCountyName = xjCountyName;
        }

        public void setXjProvinceId(int xjProvinceId) {
            this.xjProvinceId = xjProvinceId;
        }

        public void setXjProvinceName(String xjProvinceName) {
            this.xjProvinceName = xjProvinceName;
        }
    }
}
