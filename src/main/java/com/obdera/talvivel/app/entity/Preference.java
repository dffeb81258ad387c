/*
 * Persists login, verification-code, profile and reading settings in the SharedPreferences held by
 * the inherited mSP field, reached through a lazily created singleton. Each read method returns a
 * fixed fallback when mSP is null, and otherwise the stored value or a per-key default. Each write
 * method does nothing when mSP is null, and otherwise puts one key and commits it. Keys are the
 * constants here, except that full name and image URL keys start with the trimmed user name and
 * news markers end with the news id. The exam values go through the inherited getInt and saveInt
 * helpers instead of mSP directly.
 */
package com.obdera.talvivel.app.entity;

import android.content.SharedPreferences;

import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.session.SettingsStore;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.StringUtils;

public class Preference extends SettingsStore {
    /**
     * writeNews stores NEWS_VALUE under NEWS_KEY followed by the news id, and readUserIDByNewsID
     * checks for exactly that value; for example, id 42 uses the key news_key42.
     */
    private static final String NEWS_KEY = "news_key";
    private static final String NEWS_VALUE = "news_value";


    private final String IS_LOIGN = "is_login";

    /**
     * Backs getIsHasPermission and setIsHasPermission, and differs from PERMISSION, so the two
     * permission flags are stored and read independently.
     */
    private static final String IS_HAS_PERMISSION = "is_has_permission";

    private final String USER_NAME = "userName";

    /**
     * Holds the digest written by writePassWord rather than the raw input, except when the input
     * was empty.
     */
    private final String PASSWORD = "passWord";
    private final String UID = "uusid";

    private final String SID = "sid";


    /*********************** 保存登录手机信息 ************************************************** ******/


    private static final String PHONECODE = "phone_code";
    private static final String LOGINVERCODE = "login_ver_code";

    private static final String LoginAcc = "LoginAcc";
    private static final String LoginPhone = "LoginPhone";
    /**
     * The code times are kept as whatever strings the caller passes; this class never parses or
     * compares them.
     */
    private static final String PHONECODETIME = "phone_code_time";
    private static final String LOGINVERCODETIME = "login_ver_code_time";

    private static final String LOGINVERPHONE = "login_ver_Phone";

    /************************* 保存用户信息 ****************************************/
    private static final String NICKNAME = "user_nick_name";
    private static final String SEX = "user_sex";

    private static final String IS_PLAY_AUDIO = "is_play_audio";
    private static final String SHOW_WELCOME = "is_show_welcome";
    private static final String IS_AUTO_SKIP_TO_NEXT = "is_auto_skip_to_next";
    private static final String USER_TEXT_SIZE = "user_text_size";
    private static final String RECEIVE_MSG = "is_receive_msg";
    private static final String IS_OPEN_EYE_MODE = "is_open_eye_mode";


    // 用户全名
    public static final String FULL_NAME = "full_name";
    // 用户头像图片的URL地址
    private static final String IMAGE_URL = "image_url";

    private static final String EXAMMODE = "exam_mode";
    private static final String EXAMFROM = "exam_from";

    private static final String PERMISSION = "permission_flag";

    /**
     * Set on the first getInstance call and returned on every later call; PageExtra reaches all
     * its stored values through it.
     */
    protected static Preference INSTANCE = null;
    public static final String PREFERENCE_PRIVATE_KEY = "preference_private_key";


    public static Preference getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Preference();
        }
        return INSTANCE;
    }



    /**
     * With no store this answers false, yet an unset key answers true, so the default depends on
     * whether mSP exists.
     */
    public boolean getAutoSkip2Next() {
        if (mSP == null) {
            return false;
        }
        return mSP.getBoolean(IS_AUTO_SKIP_TO_NEXT, true);
    }

    @SuppressWarnings("boxing")
    public boolean getIsHasPermission() {
        if (mSP == null) {
            return false;
        }
        return mSP.getBoolean(IS_HAS_PERMISSION, false);
    }

    @SuppressWarnings("boxing")
    public boolean getIsOpenEyeMode() {
        if (mSP == null) {
            return false;
        }
        return mSP.getBoolean(IS_OPEN_EYE_MODE, false);
    }

    @SuppressWarnings("boxing")
    public boolean getIsPlayAudio() {
        if (mSP == null) {
            return false;
        }
        return mSP.getBoolean(IS_PLAY_AUDIO, false);
    }




    /**
     * Unlike most flags, this is true both when mSP is null and when the key is unset, so it stays
     * true until setShowWelcome(false) is stored.
     */
    public boolean getShowWelcome() {
        if (mSP == null) {
            return true;
        }
        return mSP.getBoolean(SHOW_WELCOME, true);
    }


    /**
     * Passes 0 as the default to the inherited getInt and, unlike readExamMode, does not test mSP
     * first.
     */
    public int readExamFrom() {
        return getInt(EXAMFROM, 0);
    }

    /**
     * Mode 1 is the fallback both with no store and with no saved value.
     */
    public int readExamMode() {
        if (mSP == null) {
            return 1;
        }
        return getInt(EXAMMODE, 1);
    }

    public String readFullName(String userName) {
        if (mSP == null) {
            return "";
        }
        // The key is the trimmed user name plus FULL_NAME; for example, " u1 " reads the key
        // "u1full_name". userName must be non-null because trim is called on it.
        String str = mSP.getString(userName.trim() + FULL_NAME, "");
        // A stored literal "null" string is reported as empty, so callers never receive it.
        if ("null".equals(str)) {
            str = "";
        }
        return str;
    }

    public String readImageUrl(String userName) {
        if (mSP == null) {
            return "";
        }
        // Same per-user key scheme as readFullName, with IMAGE_URL as the suffix.
        String str = mSP.getString(userName.trim() + IMAGE_URL, "");
        if ("null".equals(str)) {
            str = "";
        }
        return str;
    }

    public boolean readIsReceiveMsg() {
        if (mSP == null) {
            return false;
        }
        // An unset key gives true, but a null mSP gives false.
        return mSP.getBoolean(RECEIVE_MSG, true);
    }


    @SuppressWarnings("boxing")
    public boolean readLogin() {
        if (mSP == null) {
            return false;
        }
        return mSP.getBoolean(IS_LOIGN, false);
    }

    public String readLoginAcc() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(LoginAcc, "");
    }

    public String readLoginPhone() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(LoginPhone, "");
    }

    public String readLoginVerCode() {
        if (mSP == null) {
            return "";
        }
        // Verification-code values, their times and the verification phone are trimmed on read,
        // while LoginAcc and LoginPhone are returned exactly as stored.
        return mSP.getString(LOGINVERCODE, "").trim();
    }

    public String readLoginVerCodeTime() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(LOGINVERCODETIME, "").trim();
    }

    public String readLoginVerPhone() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(LOGINVERPHONE, "").trim();
    }


    public String readNICKNAME() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(NICKNAME, "");
    }


    /** The digest (DigestUtils.digest) of the saved password, not the password itself; "" when none. */
    public String readPassWord() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(PASSWORD, "");
    }


    @SuppressWarnings("boxing")
    public boolean readPermission() {
        if (mSP == null) {
            return false;
        }
        return mSP.getBoolean(PERMISSION, false);
    }


    public String readPhoneCode() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(PHONECODE, "").trim();
    }

    public String readPhoneCodeTime() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(PHONECODETIME, "").trim();
    }


    public String readPrivateKey() {
        if (mSP == null) {
            return "";
        }
        // A value saved by writePrivateKey wins. Otherwise the PERSONAL_KEY3 app property is used,
        // and getDefaultPrivateKey supplies the value when that property is missing. The property
        // lookup runs on every call, even when a stored value exists.
        String privateKey = AppConfig.getInstance().getProperties()
                .getProperty("PERSONAL_KEY3", getDefaultPrivateKey());
        return mSP.getString(PREFERENCE_PRIVATE_KEY, privateKey);
    }

    private String getDefaultPrivateKey() {
        return "";
    }

    public String readSEX() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(SEX, "");
    }


    public String readSID() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(SID, "");
    }


    public String readUid() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(UID, "");
    }

    @SuppressWarnings("boxing")
    public boolean readUserIDByNewsID(String newsID) {
        if (mSP == null) {
            return false;
        }
        // True only when the marker written by writeNews is present; an unknown id reads the empty
        // default and gives false.
        return NEWS_VALUE.equals(mSP.getString(NEWS_KEY + newsID, ""));
    }


    public int readUserTextSize() {
        if (mSP == null) {
            return 0;
        }
        // 0 comes back both when no size was saved and when mSP is null, so neither case can be
        // told apart from a stored 0.
        int size = mSP.getInt(USER_TEXT_SIZE, 0);
        return size;
    }


    public String readUsername() {
        if (mSP == null) {
            return "";
        }
        return mSP.getString(USER_NAME, "");
    }


    /******************* set 和 write 分割线 ※※※ ********************************/


    public void setAutoSkip2Next(boolean flag) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(IS_AUTO_SKIP_TO_NEXT, flag);
        // commit writes synchronously and returns whether it succeeded; each setter and writer
        // here commits its single key on its own.
        ed.commit();
    }


    public void setIsHasPermission(boolean flag) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(IS_HAS_PERMISSION, flag);
        ed.commit();
    }


    public void setIsOpenEyeMode(boolean flag) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(IS_OPEN_EYE_MODE, flag);
        ed.commit();
    }


    public void setIsPlayAudio(boolean flag) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(IS_PLAY_AUDIO, flag);
        ed.commit();
    }



    public void setLoginAcc(String loginAcc) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(LoginAcc, loginAcc);
        ed.commit();
    }

    public void setLoginPhone(String loginPhone) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(LoginPhone, loginPhone);
        ed.commit();
    }


    public void setNICKNAME(String nickname) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(NICKNAME, nickname);
        ed.commit();
    }


    public void setSEX(String sex) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(SEX, sex);
        ed.commit();
    }


    public void setShowWelcome(boolean show) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(SHOW_WELCOME, show);
        ed.commit();
    }


    /******************* set 和 write 分割线 ※※※ ********************************/
    public void writeExamFrom(int from) {
        // Goes through the inherited saveInt rather than an mSP editor, so there is no mSP check
        // in this method.
        saveInt(EXAMFROM, from);
    }

    public void writeExamMode(int mode) {
        saveInt(EXAMMODE, mode);
    }

    public void writeFullName(String userName, String fullName) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        // Writes the same trimmed-name key that readFullName reads; fullName is stored as given,
        // with no check.
        ed.putString(userName.trim() + FULL_NAME, fullName);
        ed.commit();
    }

    public void writeImageUrl(String userName, String imageUrl) {
        if (mSP == null) {
            return;
        }
        // Empty input and the literal "null" string return early without touching the stored
        // entry, so a previous URL is kept; StringUtils.isNotEmpty decides what counts as empty.
        if (!StringUtils.isNotEmpty(imageUrl) || "null".equals(imageUrl)) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(userName.trim() + IMAGE_URL, imageUrl);
        ed.commit();
    }

    public void writeIsLogin(boolean isLogin) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(IS_LOIGN, isLogin);
        ed.commit();
    }

    public void writeIsPermission(boolean permission) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(PERMISSION, permission);
        ed.commit();
    }

    public void writeIsReceiveMsg(boolean flag) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putBoolean(RECEIVE_MSG, flag);
        ed.commit();
    }

    public void writeLoginVerCode(String phoneCode) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(LOGINVERCODE, phoneCode);
        ed.commit();
    }


    public void writeLoginVerCodeTime(String phoneCodeTime) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(LOGINVERCODETIME, phoneCodeTime);
        ed.commit();
    }


    public void writeLoginVerPhone(String phone) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(LOGINVERPHONE, phone);
        ed.commit();
    }


    public void writeNews(String newsID) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        // The key has no user part, so a read mark applies to every account that uses this store.
        ed.putString(NEWS_KEY + newsID, NEWS_VALUE);
        ed.commit();
    }

    public void writePassWord(String passWord) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        // An input that StringUtils.isEmpty reports as empty is stored unchanged, so readPassWord
        // can report none. Any other input is replaced by its DigestUtils.digest before it is
        // stored.
        ed.putString(PASSWORD, StringUtils.isEmpty(passWord) ? passWord : DigestUtils.digest(passWord));
        ed.commit();
    }

    public void writePhoneCode(String phoneCode) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(PHONECODE, phoneCode);
        ed.commit();
    }

    public void writePhoneCodeTime(String phoneCodeTime) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(PHONECODETIME, phoneCodeTime);
        ed.commit();
    }

    public void writePrivateKey(String privateKey) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        // Once stored, this value overrides the configured fallback in readPrivateKey.
        ed.putString(PREFERENCE_PRIVATE_KEY, privateKey);
        ed.commit();
    }


    public void writeSID(String sid) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(SID, sid);
        ed.commit();
    }


    public void writeUid(String uid) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(UID, uid);
        ed.commit();
    }


    public void writeUserTextSize(int size) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putInt(USER_TEXT_SIZE, size);
        ed.commit();
    }


    public void writeUsername(String userName) {
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor ed = mSP.edit();
        ed.putString(USER_NAME, userName);
        ed.commit();
    }

}
