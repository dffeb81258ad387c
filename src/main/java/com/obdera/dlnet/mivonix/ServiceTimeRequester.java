/*
 * Asks the gateway for its current time with an unencrypted ParamsBean for resource path
 * "+/server/time" and hands the response to ServiceTimeCallback. MivonixRequest calls it when no
 * server time is stored or the stored one is stale, and does not wait for the result.
 */
package com.obdera.dlnet.mivonix;

import android.content.Context;

import com.google.gson.Gson;

import lib.core.framework.app.AppContext;
import lib.core.framework.util.helper.PackageUtil;
import lib.core.net.http.request.BaseRequest;
import lib.core.net.http.request.RequestManager;

public class ServiceTimeRequester {
    public void requestServiceTime() {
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
        params.setResourcePath("+/server/time");
        // The bean is sent as plain JSON because it goes straight through RequestManager, not
        // through MivonixRequest encryption.
        String gson = new Gson().toJson(params);
        BaseRequest mivonixRequest = RequestManager.getInstance().newRequest(gson)
                .url("https://gateway.example").path("/mivonix/op");
        ServiceTimeCallback callback = new ServiceTimeCallback(this);
        mivonixRequest.callback(callback);
        mivonixRequest.build().execute();
    }
}
