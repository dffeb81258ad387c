package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat client (package com.tencent.mm), a host program that is not rebuilt here.
 * The served WeChat SDK stays as it is: it sends the app's requests to this screen, the client's
 * entry, once the host (the start tool, a test) has installed the client's package record,
 * packageInfo(). A sign-in is answered with the code in the stand-in's own setting, the system
 * property standin.wechat.code (a code of the API stand-in's wxAuthCodes); with none set, the user
 * is taken to have cancelled. A share is answered as sent. The answer goes back through the SDK's
 * channel to the calling app's .wxapi.WXEntryActivity.
 */
public class WXEntryActivity extends Activity {

    static final String PACKAGE = "com.tencent.mm";

    /**
     * The installed client as the SDK checks it: the certificate the SDK knows the client by (read
     * from the SDK), the SDK level it supports, and this entry screen.
     */
    public static PackageInfo packageInfo() throws ReflectiveOperationException {
        java.lang.reflect.Field known = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        known.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) known.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        ActivityInfo entry = new ActivityInfo();
        entry.packageName = PACKAGE;
        entry.name = WXEntryActivity.class.getName();
        entry.exported = true;
        entry.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{entry};
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        String caller = getIntent().getStringExtra(ConstantsAPI.APP_PACKAGE);
        BaseResp answer = null;
        if (request != null && request.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req auth = new SendAuth.Req(request);
            SendAuth.Resp resp = new SendAuth.Resp();
            String code = System.getProperty("standin.wechat.code");
            if (code == null || code.isEmpty()) {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else {
                resp.code = code;
            }
            resp.state = auth.state;
            resp.transaction = auth.transaction;
            answer = resp;
        } else if (request != null && request.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            answer = new SendMessageToWX.Resp();
            answer.transaction = new SendMessageToWX.Req(request).transaction;
        }
        if (answer != null && caller != null) {
            Bundle bundle = new Bundle();
            answer.toBundle(bundle);
            bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = caller;
            args.bundle = bundle;
            MMessageActV2.send(this, args);
        }
        finish();
    }
}
