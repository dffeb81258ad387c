/*
 * Plain serializable holder of account fields. Each field is a String with a getter and setter and
 * no checks. All fields are Strings, and String is Serializable, so the whole object serializes
 * with no custom handling.
 */
package lib.core.user.data;

import java.io.Serializable;

/**
 * A signed-in account as the login answers give it and as AccountStore keeps it on the device.
 */
public class UserAccount implements Serializable {

    /**
     * No field has a default, so an account made with the no-argument constructor has every field
     * null until it is set. code and msg are stored like any other field, and nothing here reads
     * or checks them.
     */
    private String code;
    private String msg;
    private String mobilePhone;
    private String uid;
    private String sex;
    private String userPsw;
    private String userName;
    private String nickName;
    private String imgurl;
    private String sid;
    private String email;
    private String fullName;
    private String schoolID;
    private String notify;
    private String loginType;
    private String unionID;
    private String offlineTime;

    /**
     * Getters return the stored reference as it is, with no default in its place, so callers must
     * treat null as unset.
     */
    public String getCode() {
        return code;
    }

    /**
     * Setters take any value, null and empty included, with no trimming or format check, and a
     * later call overwrites the earlier value.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserPsw() {
        return userPsw;
    }

    public void setUserPsw(String userPsw) {
        this.userPsw = userPsw;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }
}
