/*
 * Exposes the logged-in user's profile and session flags as static accessors that forward to the
 * shared Preference singleton. Each read or write goes straight to that singleton's
 * SharedPreferences store, one key per accessor. Getters map to Preference read methods, and
 * setters map to its write or set methods. The current subject name is the one value held only in
 * a static field of this class.
 */
package com.obdera.talvivel.app.entity;

/**
 * 页面共享数据的集合. 判断用户是否登录、获取登录用户基本信息.
 */
public class PageExtra {
    // 当前的科目名称

    private static String eduSubjectName;

    /**
     * Returns null until setEduSubjectName runs. The value lives only in this static field, so it
     * is not saved to preferences and is lost when the process ends.
     */
    public static String getEduSubjectName() {
        return eduSubjectName;
    }

    // //////////////////////////////////////////////////////
    // ////////////获取登录用户基本信息
    // ////////////////////////////////////////////////////////

    /**
     * 获取nickName
     */
    public static String getNickName() {
        return Preference.getInstance().readNICKNAME();
    }

    /**
     * 获取性别
     */
    public static String getSex() {
        return Preference.getInstance().readSEX();
    }

    /**
     * 获取sid
     */
    public static String getSid() {
        return Preference.getInstance().readSID();
    }

    /**
     * 获取uid
     */
    public static String getUid() {
        return Preference.getInstance().readUid();
    }

    /**
     * 获取用户名
     */
    public static String getUserName() {
        return Preference.getInstance().readUsername();
    }

    /**
     * 判断用户是否有权限
     */
    @SuppressWarnings("boxing")
    public static boolean getIsHasPermission() {
        // Reads the IS_HAS_PERMISSION flag, which is a different key from the PERMISSION flag that
        // Preference.readPermission reads.
        return Preference.getInstance().getIsHasPermission();
    }

    // 判断用户是否登录

    @SuppressWarnings("boxing")
    public static boolean isLogin() {

        return Preference.getInstance().readLogin();
    }

    // //////////////////////////////////////////////////////
    // ////////////设置用户的基本信息(新增，修改属性)
    // ////////////////////////////////////////////////////////
    // 用户信息
    public static void setUid(String uid) {
        Preference.getInstance().writeUid(uid);
    }

    public static void setSid(String sid) {

        Preference.getInstance().writeSID(sid);
    }

    public static void setNickName(String nickName) {
        Preference.getInstance().setNICKNAME(nickName);
    }

    public static void setSex(String sex) {
        Preference.getInstance().setSEX(sex);
    }

    public static void setUserName(String userName) {
        Preference.getInstance().writeUsername(userName);
    }

    public static void setEduSubjectName(String eduSubjectName) {
        PageExtra.eduSubjectName = eduSubjectName;
    }

    /**
     * isLogin is unboxed into writeIsLogin(boolean), so a null argument throws
     * NullPointerException; setIsHasPermission has the same rule.
     */
    public static void setLogin(Boolean isLogin) {
        Preference.getInstance().writeIsLogin(isLogin);
    }

    public static void setIsHasPermission(Boolean is) {
        Preference.getInstance().setIsHasPermission(is);
    }

}
