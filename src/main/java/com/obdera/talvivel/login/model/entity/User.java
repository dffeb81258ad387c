/*
 * Serializable account record that carries a login response's result code, message, identity,
 * profile and credentials through the login pages. It extends UserAccount and overrides almost all
 * of its accessors with plain field reads and writes, so code holding a UserAccount reference sees
 * the values stored here. Being Serializable lets it travel as an Intent extra, as
 * LoginBindPhoneActivity does with its "user" extra.
 */
package com.obdera.talvivel.login.model.entity;

import lib.core.user.data.UserAccount;

import java.io.Serializable;

public class User extends UserAccount implements Serializable {
    /**
     * Result code of the login call. LoginBindPhoneActivity.onLoginResult switches on it with
     * String equality and treats "0" as success, so the value is compared as text, not as a
     * number.
     */
    private String code;
    /** 错误提示信息 */
    private String msg;
    /** 手机号码 */
    private String mobilePhone;
    /** 用户ID */
    private String uid;
    /** 性别 */
    private String sex;
    /** 登录密码 */
    private String userPsw;
    /** 登录名 */
    private String userName;
    /** 昵称 */
    private String nickName;
    /** 头像 */
    private String imgurl;
    /**
     * On a successful login, LoginBaseActivity.onLoginSuccess copies this into PageExtra, together
     * with uid, sex, nickName and userName.
     */
    private String sid;
    private String email;
    /**
     * onLoginSuccess stores this in Preference under the current uid, as it does imgurl, so both
     * must be read back with that same uid.
     */
    private String fullName;
    private String schoolID;
    private String notify;
    private String loginType;
    private String bindCode;
    private String unionID;
    private String offlineTime;

    public String getBindCode() {
        return bindCode;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getImgurl() {
        return imgurl;
    }

    @Override
    public String getLoginType() {
        return loginType;
    }

    @Override
    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getNotify() {
        return notify;
    }


    @Override
    public String getOfflineTime() {
        return offlineTime;
    }

    @Override
    public String getSchoolID() {
        return schoolID;
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getUnionID() {
        return unionID;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    /**
     * onLoginSuccess writes this value into Preference alongside the user name.
     */
    @Override
    public String getUserPsw() {
        return userPsw;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    @Override
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void setNotify(String notify) {
        this.notify = notify;
    }

    @Override
    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    @Override
    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    @Override
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void setUserPsw(String userPsw) {
        this.userPsw = userPsw;
    }
}
