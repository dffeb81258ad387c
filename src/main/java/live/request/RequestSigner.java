/*
 * Builds the parameter map for a live record request. It adds fixed edition, platform, version and
 * timestamp fields, plus a pkey digest whose inputs and their order depend on the request type.
 * The token and long time come from SettingsStore, the user id from PageExtra, and version data
 * from VersionUtil. The same type ids drive LiveRequestFactory's dispatch.
 */
package live.request;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.session.SettingsStore;
import com.obdera.talvivel.app.entity.PageExtra;

import app.base.PayBase;

import lib.core.framework.module.crypto.DigestUtil;
import base.core.framework.common.date.DateFormatter;
import core.data.util.VersionUtil;

import java.util.Date;
import java.util.UUID;
import java.util.WeakHashMap;

public class RequestSigner extends PayBase {

    private RequestSigner() {

    }

    public static RequestSigner getInstance() {
        return RequestSignerHolder.instance;
    }

    private static class RequestSignerHolder {

        private static final RequestSigner instance = new RequestSigner();
    }

    /**
     * Mutates and returns the given map, or a new one when map is null. Callers put "type" (record
     * types) or "eduSubjectID" (type 5) in the map beforehand, because those values are read into
     * the digest.
     */
    public WeakHashMap<String, Object> buildSignedParams(int type, WeakHashMap<String, Object> map) {
        String token = SettingsStore.getInstance().readToken();
        String longTime = SettingsStore.getInstance().readLongTime();
        String timestamp = DateFormatter.formatDateTime(new Date());
        String pkey = "";
        String guid = "";
        String appKey = VersionUtil.getAppKey();
        VersionUtil.recordVersion(BaseApplication.mContext);
        String version = VersionUtil.getVersionName(BaseApplication.mContext);
        String time = VersionUtil.getVersionName(BaseApplication.mContext);
        String uid = PageExtra.getUid();
        map = map == null ? new WeakHashMap<>() : map;
        map.put(RequestConstants.EDITION_TAG, RequestConstants.EDITION_VALUE);
        switch (type) {
            case RequestTypes.TYPE_PLAYER_HTTP_RECORD:
            case RequestTypes.TYPE_HTTP_RECORD:
                guid = UUID.randomUUID().toString();
                map.put(RequestConstants.GUID, guid);
                // Example for type 7: uid "u1", version "2.0", timestamp T, map type "3" and guid
                // G give the digest of "u112.0T3G" followed by the salt and the token. The guid
                // sent in the map is the same one hashed here.
                pkey = DigestUtil.digest(uid + RequestConstants.EDITION_VALUE + version + timestamp + (String) map.get("type") + guid + RequestFlags.maskFlag + token);
                map.put(RequestConstants.KEY_UID, uid);
                map.put(RequestConstants.KEY_USERID, uid);
                break;
            case RequestTypes.TYPE_PLAYER_RECORD:
            case RequestTypes.TYPE_H5_RECORD:
                // Same concatenation order as types 1 and 7, without the guid.
                pkey = DigestUtil.digest(uid + RequestConstants.EDITION_VALUE + version + timestamp + (String) map.get("type") + RequestFlags.maskFlag + token);
                map.put(RequestConstants.KEY_UID, uid);
                map.put(RequestConstants.KEY_USERID, uid);
                break;
            case RequestTypes.TYPE_VIDEOID_GET_NEXTTIME:
                // This order starts with uid and then the subject id. A missing eduSubjectID is
                // concatenated as "null".
                pkey = DigestUtil.digest(uid + (String) map.get("eduSubjectID") + RequestConstants.EDITION_VALUE + time + timestamp + token + RequestFlags.maskFlag);
                map.put(RequestConstants.KEY_APPKEY, appKey);
                break;
            case RequestTypes.TYPE_POST_NEXTTIME:
                pkey = DigestUtil.digest(token + time + RequestConstants.EDITION_VALUE + timestamp + RequestFlags.maskFlag);
                map.put(RequestConstants.KEY_APPKEY, appKey);
                break;
        }
        // Types outside the four branches reach this line with pkey still empty.
        map.put(RequestConstants.PKEY, pkey);
        map.put(RequestConstants.LONG_TIME, longTime);
        map.put(RequestConstants.PLATFORM_SOURCE, RequestConstants.PLATFORM_VALUE);
        map.put(RequestConstants.VERSION, version);
        map.put(RequestConstants.TIME, timestamp);
        return map;
    }
}
