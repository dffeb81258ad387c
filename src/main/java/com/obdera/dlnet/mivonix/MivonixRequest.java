/*
 * Builds an encrypted JSON request for a gateway. Each instance makes its own AES key, sends it
 * wrapped with the stored RSA public key, and collects common metadata in paramMap. Business
 * parameters are turned into JSON, AES-encrypted and stored under "params". The usual order is
 * addCommonParams, then encryptParams or setBody, then buildRequestBody, which turns paramMap into
 * the body and clears it. A missing server time or public key starts a fetch through
 * ServiceTimeRequester or PublicKeyRequester. That fetch fills shared preferences for later
 * requests, while the current request falls back to device time or goes out without "params".
 */
package com.obdera.dlnet.mivonix;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.dlnet.DLCoreApplication;
import com.google.gson.Gson;

import lib.core.framework.app.AppContext;
import lib.core.base.app.config.DomainConfig;
import lib.core.framework.module.CorePreferences;
import lib.core.framework.util.helper.PackageUtil;
import core.data.util.VersionUtil;
import com.obdera.framework.log.Logger;
import lib.core.net.http.request.BaseRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.WeakHashMap;

public class MivonixRequest extends BaseRequest {

    private static final String TAG = "c";
    /**
     * The key is made once per instance and used both when it is wrapped in addCommonParams and
     * when params are encrypted, so both calls must go to the same instance for the server to
     * decrypt "params".
     */
    String aesKey = AesUtil.generateKey();

    @Override
    public BaseRequest url(String url) {
        return setEndpoint(url);
    }

    @Override
    public BaseRequest body(String toString) {
        return setBody(toString);
    }

    @Override
    public BaseRequest path(String op) {
        return setPath(op);
    }

    /**
     * @param resourcePath 资源路径
     */
    public MivonixRequest addCommonParams(String resourcePath) {
        // The public key is whatever PublicKeyCallback last stored, so it is empty until a
        // public-key request has succeeded.
        String pub = CorePreferences.getInstance().getString("public_key_sp", "");
        paramMap.put("appType", "mobile");
        paramMap.put("domain", DomainConfig.getDomain());
        paramMap.put("publicKey", pub);
        paramMap.put("aesKey", RsaUtil.encrypt(aesKey, RsaUtil.getPublicKey(pub)));
        paramMap.put("resourcePath", resourcePath);
        // A sid is sent only when the resource path contains "~" and a sid is stored, so
        // "+/key/public" would never carry one.
        if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains("~")) {
            String sid = CorePreferences.getInstance().getString("sid", "");
            if (!TextUtils.isEmpty(sid)) {
                paramMap.put("sid", sid);
            }
        }
        String versionKey = VersionUtil.getAppKey();
        // This stays empty when no application context is available; it feeds both "appVersion"
        // and "ve".
        String version = "";
        Context context = AppContext.getContext();
        if (null != context) {
            version = PackageUtil.getPackageInfo(context).versionName;
        }
        if (TextUtils.isEmpty(versionKey)) {
            Logger.error(TAG, "appKey is null");
            versionKey = "";
        }
        paramMap.put("appKey", versionKey);
        paramMap.put("platform", "1");
        paramMap.put("appVersion", version);

        // When no APP_FLAG config is set, "af" falls back to "1".
        String appFlag = (String) AppContext.getConfig("APP_FLAG");
        if (!TextUtils.isEmpty(appFlag)) {
            paramMap.put("af", appFlag);
        } else {
            paramMap.put("af", "1");
        }
        paramMap.put("fs", "101");
        paramMap.put("ve", version);

        // "lt" uses the stored server time without the 23-hour age check in encryptParams; when
        // none is stored it sends device time and starts a refresh.
        String serviceTime = CorePreferences.getInstance().getString("SERVICE_TIME", "");
        if (!TextUtils.isEmpty(serviceTime)) {
            paramMap.put("lt", serviceTime);
        } else {
            Logger.error(TAG, "serviceTime is null");
            paramMap.put("lt", String.valueOf(System.currentTimeMillis()));
            new ServiceTimeRequester().requestServiceTime();
        }
        paramMap.put("ap", versionKey);

        return this;
    }

    public MivonixRequest setEndpoint(String endpoint) {
        this.requestUrl = endpoint;
        return this;
    }

    /**
     * The text is encrypted only when both a public key and text are present; it then goes into
     * the body and also into paramMap under "params".
     */
    public MivonixRequest setBody(String toString) {
        String pub = CorePreferences.getInstance().getString("public_key_sp", "");
        if (!TextUtils.isEmpty(pub)) {
            if (!TextUtils.isEmpty(toString)) {
                toString = AesUtil.encrypt(toString, aesKey);
                paramMap.put("params", toString);
            }
        }
        // When no public key is stored, the body carries the text unencrypted.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toString);
        return this;
    }

    public MivonixRequest setPath(String path) {
        requestPath = path;
        return this;
    }

    /**
     * Does nothing on a null or empty map; otherwise it adds "time", adds common params, then
     * encrypts the whole map.
     */
    public MivonixRequest encryptParams(WeakHashMap<String, Object> params) {
        if (params != null && params.size() > 0) {
            String serviceTime = CorePreferences.getInstance().getString("SERVICE_TIME", "");
            if (!TextUtils.isEmpty(serviceTime)) {
                long lastTime = Long.parseLong(CorePreferences.getInstance().getString("SERVICE_TIME_POINT", "0"));
                // The limit is 23*60*60*1000 = 82,800,000 ms. A server time fetched 24 hours ago
                // is stale, so device time is sent and a refresh starts.
                boolean timeout = (System.currentTimeMillis() - lastTime) > 23 * 60 * 60 * 1000;
                if (timeout) {
                    params.put("time", String.valueOf(System.currentTimeMillis()));
                    new ServiceTimeRequester().requestServiceTime();
                } else {
                    params.put("time", serviceTime);
                }
            } else {
                params.put("time", String.valueOf(System.currentTimeMillis()));
                new ServiceTimeRequester().requestServiceTime();
            }

            //添加常用参数
            Context context = AppContext.getContext();
            // "time" is put in before the common params are merged, so a "time" key in
            // COMMON_PARAMS would replace it through putAll.
            Object object = AppContext.getConfig("COMMON_PARAMS");
            if (object instanceof WeakHashMap) {
                if (context instanceof DLCoreApplication) {
                    DLCoreApplication application = (DLCoreApplication) context;
                    String activityName = application.getCurrentActivityName();
                    // "AppPage" is written into the shared config map itself, so it stays there
                    // for later requests until a new page name replaces it.
                    if (activityName != null) {
                        ((WeakHashMap) object).put("AppPage", activityName);
                    }
                }
                params.putAll(((WeakHashMap) object));
            }

            String paramsStr = new Gson().toJson(params);
            String pub = CorePreferences.getInstance().getString("public_key_sp", "");
            // Without a public key, "params" is left out of this request and only a key fetch is
            // started.
            if (!TextUtils.isEmpty(pub)) {
                Logger.info(TAG, "params: decrypt == " + paramsStr);
                paramsStr = AesUtil.encrypt(paramsStr, aesKey);
                paramMap.put("params", paramsStr);
            } else {
                Logger.error(TAG, "publicKeyStr is null");
                new PublicKeyRequester().requestPublicKey();
            }
        }
        return this;
    }

    /**
     * Must run last: it turns everything collected in paramMap into the JSON body and then clears
     * it, so a second call would send an empty object.
     */
    public MivonixRequest buildRequestBody() throws Exception {
        String json = null;
        if (paramMap != null) {
            json = new Gson().toJson(paramMap);
            paramMap.clear();
        }
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        return this;
    }
}
