/*
 * Sends a plain, unencrypted request through RequestManager for the gateway public key, with a
 * ParamsBean that holds the current time, app type, platform, version and resource path
 * "+/key/public". It returns nothing; the result reaches shared preferences only through
 * PublicKeyCallback.
 */
package com.obdera.dlnet.mivonix;

import android.content.Context;

import com.google.gson.Gson;

import lib.core.framework.app.AppContext;
import lib.core.framework.util.helper.PackageUtil;
import lib.core.net.http.request.BaseRequest;
import lib.core.net.http.request.RequestManager;

public class PublicKeyRequester {
    public void requestPublicKey() {
        Context context = AppContext.getContext();
        ParamsBean params = new ParamsBean();
        String time = String.valueOf(System.currentTimeMillis());
        Time timeBean = new Time();
        timeBean.setTime(time);
        params.setDomain("cdel");
        params.setParams(timeBean);
        params.setAppType("mobile");
        params.setPlatform("1");
        params.setAppVersion(PackageUtil.getPackageInfo(context).versionName);
        params.setResourcePath("+/key/public");
        // This JSON of the bean is the raw request body, since the public key this call fetches is
        // not available yet to encrypt anything.
        String gson = new Gson().toJson(params);
        BaseRequest mivonixRequest = RequestManager.getInstance().newRequest(gson)
                .url("https://gateway.example").path("/mivonix/op");
        PublicKeyCallback callback = new PublicKeyCallback(this);
        mivonixRequest.callback(callback);
        // The callback is attached before build and execute so the response can reach
        // PublicKeyCallback.
        mivonixRequest.build().execute();
    }
}
