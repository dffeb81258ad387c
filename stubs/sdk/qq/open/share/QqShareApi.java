package sdk.qq.open.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Open SDK's share call, a share service that is not rebuilt here. No QQ
 * client is started: the share is answered from the stand-in's own setting, the system property
 * standin.qq.share ("complete" reports a sent share; anything else, the default, a cancelled one).
 * A share without a target URL or title is answered as cancelled too.
 */
public class QqShareApi {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private QQToken token;

    public QqShareApi(Activity activity, QQToken token) {
        this.token = token;
    }

    public void share(Activity activity, Bundle params, final IUiListener listener) {
        final boolean complete = token != null && params != null
                && params.getString("targetUrl") != null && params.getString("title") != null
                && "complete".equals(System.getProperty("standin.qq.share"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!complete) {
                    listener.onCancel();
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 0);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(result);
            }
        });
    }

    public void release() {
        token = null;
    }
}
