package com.bokecc.sdk.mobile.push.tools;

import com.bokecc.sdk.mobile.push.chat.model.ChatPrivate;
import com.bokecc.sdk.mobile.push.chat.model.ChatPublic;
import com.bokecc.sdk.mobile.push.chat.model.ChatUser;
import com.bokecc.sdk.mobile.push.entity.Publisher;
import com.bokecc.sdk.mobile.push.entity.PushLoginInfo;
import com.bokecc.sdk.mobile.push.entity.RtmpNode;
import com.bokecc.sdk.mobile.push.exception.DWResponseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * reads the JSON the push service and the room's socket send. A service answer is
 * {"result":"OK", ...} or {"result":"FAIL","errorCode":n,"msg":"..."}.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    private static JSONObject checked(String data) throws JSONException, DWResponseException {
        JSONObject json = new JSONObject(data);
        if (!"OK".equalsIgnoreCase(json.optString("result"))) {
            throw new DWResponseException(json.optInt("errorCode", -1), json.optString("msg", "请求失败"));
        }
        return json;
    }

    public static PushLoginInfo parseLoginMsg(String data) throws JSONException, DWResponseException {
        JSONObject json = checked(data);
        JSONObject publisher = json.getJSONObject("publisher");
        JSONArray nodes = json.getJSONArray("rtmpNodes");
        List<RtmpNode> rtmpNodes = new ArrayList<RtmpNode>();
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            rtmpNodes.add(new RtmpNode(node.getString("url"), node.optString("token"), node.optString("desc")));
        }
        return new PushLoginInfo(new Publisher(publisher.getString("id"), publisher.optString("name")), rtmpNodes);
    }

    public static String parseLiveId(String data) throws JSONException, DWResponseException {
        return checked(data).getString("liveId");
    }

    public static ChatPublic parsePublicMsg(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        return new ChatPublic(user(json.optString("userid"), json.optString("username")), json.getString("msg"));
    }

    public static ChatPrivate parsePrivateMsg(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        return new ChatPrivate(user(json.optString("fromuserid"), json.optString("fromusername")),
                user(json.optString("touserid"), json.optString("tousername")), json.getString("msg"));
    }

    public static String parseCustomMessage(String data) throws JSONException {
        return new JSONObject(data).optString("message");
    }

    private static ChatUser user(String id, String name) {
        ChatUser user = new ChatUser();
        user.setUserId(id);
        user.setUserName(name);
        return user;
    }
}
