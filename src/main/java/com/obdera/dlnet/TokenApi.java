/*
 * Requests a fresh token from a fixed path on the current AppHosts host, signing the query with a
 * digest of the platform code, app version, timestamp and two keys. The call goes through
 * DecryptingRequest with no decrypt fields and runs on the io scheduler. Results are delivered on
 * the main thread to TokenObserver, which stores the token and calls back onTokenSuccess or
 * onTokenError here.
 */
package com.obdera.dlnet;

import android.content.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lib.core.framework.app.AppContext;
import lib.core.framework.app.host.AppHosts;
import lib.core.framework.module.crypto.DigestUtil;
import lib.core.framework.util.helper.DateUtil;
import lib.core.framework.util.helper.PackageUtil;
import lib.core.framework.util.helper.StringUtils;
import core.data.util.VersionUtil;
import com.obdera.framework.log.Logger;

public class TokenApi {
    private String buildTokenUrl(Context context) {
        String code = "1";
        String dateTime = DateUtil.format(new Date());
        String version = PackageUtil.getPackageInfo(context).versionName;
        // The digest covers code, version, time, the sign key and the app key in exactly this
        // order. The same code, version and time strings go into the query, so changing any of
        // them or the order changes pkey.
        String key = code + version + dateTime + "YOUR_SIGN_KEY" + VersionUtil.getAppKey();
        key = DigestUtil.digest(key);

        Map<String, String> params = new HashMap<>();
        params.put("pkey", key);
        params.put("time", dateTime);
        params.put("version", version);
        params.put("platformSource", code);
        return StringUtils.buildUrl("/mapi/auth/token/getToken", params);
    }

    /**
     * Only logs the raw response; the token itself is saved by TokenObserver before this call.
     */
    public void onTokenSuccess(String response){
        Logger.info("UserTokenApi", "onTokenSuccess: response=" + response);
    }

    public void onTokenError(Throwable e){
        Logger.error("UserTokenApi", "onTokenError: e=" + e.toString());
    }

    public void requestToken(){
        String url = buildTokenUrl(AppContext.getContext());
        // No decrypt fields are set, so the response reaches the observer as raw text, and
        // paramValue is decoded there.
        DecryptingRequest.newBuilder()
                .setHost(AppHosts.getHost())
                .setUrl(url)
                .createRequest()
                .get()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TokenObserver(this));
    }
}
