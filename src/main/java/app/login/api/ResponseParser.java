/*
 * Turns server responses from login requests into lists for the caller, and for user responses
 * also stores session state. The JSON methods read fields with optString, so a missing key yields
 * an empty string, and a malformed document is caught and yields an empty list. The element type S
 * is cast unchecked, so the caller must read each list with the type the method actually puts
 * there: Strings, a SimpleEntity, or a User. Most user parsers save sid to SettingsStore and uid
 * to PreferenceHelper, report the login to StatsAgent and create a TokenRequestProvider for the
 * uid; parseUserProfile only saves sid and uid.
 */
package app.login.api;

import android.content.ContentValues;
import android.util.Xml;

import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SettingsStore;
import com.obdera.talvivel.app.model.entity.DefaultSimpleEntity;
import com.obdera.talvivel.app.model.SimpleEntity;
import com.obdera.talvivel.login.model.entity.User;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import stats.StatsAgent;
import app.preference.PreferenceHelper;
import app.request.TokenRequestProvider;

public class ResponseParser<S> {
    private static final String TAG = "c";

    /**
     * Returns code, msg and bindFlag as three Strings in that order, so callers read indexes 0, 1
     * and 2.
     */
    public List<S> parseCodeMsgBindFlag(String response) {
        List<S> list = new ArrayList<S>();
        try {
            JSONObject json = new JSONObject(response);
            String mCode = json.optString("code");
            String msg = json.optString("msg");
            String bindFlag = json.optString("bindFlag");
            // The cast to S is unchecked and cannot fail here; a caller whose S is not String
            // fails only when it reads an element.
            list.add((S) mCode);
            list.add((S) msg);
            list.add((S) bindFlag);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.toString());
        }
        return list;
    }

    /**
     * 解析xml
     */
    public List<S> parseXmlResponse(String xmlString) {
        List<S> list = new ArrayList<S>();
        // values stays null until the START_DOCUMENT event, which the parser reports first, so the
        // map exists before any START_TAG writes to it.
        ContentValues values = null;
        try {
            // A null xmlString or any parse failure falls into the catch below and returns an
            // empty list.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");// 为Pull解析器设置要解析的XML数据
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {// 如果没有到文档结尾
                switch (eventType) {
                    case XmlPullParser.START_TAG:// 开始元素事件
                        if (parser.getName().equalsIgnoreCase("code")) {
                            // nextText() reads the element's text and leaves the parser on its
                            // END_TAG, so the next() call below moves past the element.
                            values.put("code", parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase("msg")) {
                            values.put("msg", parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase("count")) {
                            values.put("count", parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase("domainlist")) {
                            values.put("domainlist", parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:// 结束元素事件
                        break;
                    case XmlPullParser.START_DOCUMENT:// 文档开始事件
                        values = new ContentValues();
                        break;
                    default:
                        break;
                }
                eventType = parser.next();// 进入下一个元素并触发相应事件
            }
            if (values != null) {
                // Only code and msg reach the entity, as position and title; for
                // <code>1</code><msg>ok</msg> it gets position 1 and title "ok".
                SimpleEntity entity = new DefaultSimpleEntity();
                entity.setPosition(values.getAsInteger("code"));// 返回码
                entity.setTitle(values.getAsString("msg"));// msg
                list.add((S) entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.getMessage());
        }
        return list;

    }

    /**
     * Same as parseCodeMsgBindFlag without the third entry: index 0 is code, index 1 is msg.
     */
    public List<S> parseCodeMsg(String response) {
        List<S> list = new ArrayList<S>();
        try {
            JSONObject json = new JSONObject(response);
            String mCode = json.optString("code");
            String msg = json.optString("msg");
            list.add((S) mCode);
            list.add((S) msg);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * Stores an offline use time and always returns an empty list. Code "1" stores the result
     * field, so {"code":"1","result":600} stores 600, and a missing result stores 0 because
     * optLong defaults to 0; any other code, including a missing one, stores 480. Malformed JSON
     * stores nothing.
     */
    public List<S> saveOfflineTime(String response) {
        List<S> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                long time = jsonObject.optLong("result");
                SettingsStore.getInstance().saveLong("offline_use_time", time);
            } else {
                SettingsStore.getInstance().saveLong("offline_use_time", 480L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * Builds a User from every profile field and then saves session state. The user is added to
     * the list before the saves, so an exception from SettingsStore, StatsAgent or
     * PreferenceHelper is caught by the outer handler while the list still holds the user.
     */
    public List<S> parseLoginUser(String response) {
        List<S> list = new ArrayList<S>();
        try {
            User user = new User();
            JSONObject obj = new JSONObject(response);
            String mCode = obj.optString("code");
            String uid = obj.optString("ssouid");
            String sid = obj.optString("sid");
            user.setBindCode(obj.optString("bindCode"));
            user.setMsg(obj.optString("msg"));
            user.setCode(mCode);
            user.setUid(uid);
            user.setUserName(obj.optString("username"));
            user.setSid(sid);
            user.setFullName(obj.optString("fullname"));
            user.setImgurl(obj.optString("iconUrl"));
            user.setSchoolID(obj.optString("schoolID"));
            user.setNickName(obj.optString("nickName"));
            user.setSex(obj.optString("sex"));

            user.setMobilePhone(obj.optString("mobilePhone"));
            user.setEmail(obj.optString("email"));

            String notify = obj.optString("notify");
            user.setNotify(notify);
            list.add((S) user);
            SettingsStore.getInstance().saveString("sid", sid);// 保存sid
            StatsAgent.loginUser(uid, obj.optString("username"));// 将ssouid传过去
            // 保存Userid
            PreferenceHelper.getInstance().setUid(uid);
            try {
                // Failures creating the TokenRequestProvider are printed and swallowed, so the
                // "-12" step below still runs.
                new TokenRequestProvider(uid, "1");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // For "-12", loginUser is called a second time with the same uid and username.
            if ("-12".equals(mCode)) {
                StatsAgent.loginUser(obj.optString("ssouid"),
                        obj.optString("username"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * Keeps fewer fields than parseLoginUser and saves only sid and uid. It catches only
     * JSONException, so a runtime exception from the saves reaches the caller; the user is added
     * only after both saves succeed.
     */
    public List<S> parseUserProfile(String response) {
        List<S> list = new ArrayList<>();
        User user = new User();
        try {
            JSONObject obj = new JSONObject(response);
            String mCode = obj.optString("code");
            String uid = obj.optString("ssouid");
            String sid = obj.optString("sid");
            user.setMsg(obj.optString("msg"));
            user.setCode(mCode);
            user.setUserName(obj.optString("username"));
            user.setNickName(obj.optString("nickName"));
            user.setSex(obj.optString("sex"));

            user.setUid(uid);
            user.setSid(sid);
            SettingsStore.getInstance().saveString("sid", sid);// 保存sid
            PreferenceHelper.getInstance().setUid(uid);

            list.add((S) user);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * Reads the same fields as parseLoginUser, but the stats, uid and token steps share one inner
     * try, so a failure there skips the remaining steps yet the user is still added. For code
     * "-12" the login is reported to StatsAgent a second time.
     */
    public List<S> parseFullUser(String response) {
        List<S> list = new ArrayList<>();
        User user = new User();
        try {
            JSONObject obj = new JSONObject(response);
            String mCode = obj.optString("code");
            String mMsg = obj.optString("msg");
            String uid = obj.optString("ssouid");
            String sid = obj.optString("sid");
            String userName = obj.optString("username");

            String fullName = obj.optString("fullname");
            String schoolID = obj.optString("schoolID");
            String iconUrl = obj.optString("iconUrl");
            String nickName = obj.optString("nickName");

            String mobilePhone = obj.optString("mobilePhone");
            String email = obj.optString("email");
            String notify = obj.optString("notify");

            String sex = obj.optString("sex");
            String bindCode = obj.optString("bindCode");

            user.setCode(mCode);
            user.setMsg(mMsg);
            user.setBindCode(bindCode);

            user.setUid(uid);
            user.setUserName(userName);
            user.setSex(sex);

            user.setSid(sid);
            user.setFullName(fullName);
            user.setSchoolID(schoolID);
            user.setImgurl(iconUrl);
            user.setNickName(nickName);

            user.setMobilePhone(mobilePhone);
            user.setEmail(email);
            user.setNotify(notify);

            SettingsStore.getInstance().saveString("sid", sid);// 保存sid

            try {
                StatsAgent.loginUser(uid, userName);
                // 保存Userid
                PreferenceHelper.getInstance().setUid(uid);
                // 保存uid到TokenProvider
                new TokenRequestProvider(uid, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ("-12".equals(mCode)) {
                StatsAgent.loginUser(uid, userName);
            }
            list.add((S) user);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * Always returns the User with code and msg; identity fields are filled and session state
     * saved only when code is "1". For example {"code":"-4","msg":"x"} yields a User carrying just
     * those two values.
     */
    public List<S> parseSimpleUser(String response) {
        List<S> list = new ArrayList<>();
        User user = new User();
        try {
            JSONObject obj = new JSONObject(response);
            String mCode = obj.optString("code");
            user.setMsg(obj.optString("msg"));
            user.setCode(mCode);
            if ("1".equals(mCode)) {
                String uid = obj.optString("ssouid");
                user.setUserName(obj.optString("username"));

                user.setUid(uid);
                String sid = obj.optString("sid");
                user.setSid(sid);
                SettingsStore.getInstance().saveString("sid", sid);// 保存sid
                try {
                    StatsAgent.loginUser(uid, obj.optString("username"));
                    // 保存Userid
                    PreferenceHelper.getInstance().setUid(uid);
                    // 保存uid到TokenProvider
                    new TokenRequestProvider(uid, "1");
                } catch (Exception e) {
                    // ignored
                }
            } else if ("-4".equals(mCode)) {
                // no extra handling for this code
            }
            list.add((S) user);
        } catch (JSONException e) {
            // Unlike the other parsers, this one only prints the stack trace and writes nothing to
            // Logger.
            e.printStackTrace();
        }
        return list;
    }

}
