/*
 * Starts QQ sharing through the Tencent SDK. The constructor stores the activity, records the app
 * ID in a static field, and creates the shared Tencent instance once. shareToQq checks for a QQ
 * client first, or shows an install hint. It then sends the Bundle through a QqShareApi that lives
 * only for one call. shareNews builds that Bundle from plain strings.
 */
package app.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import app.common.ui.ToastUtils;
import app.res.strings.StringRes;
import sdk.qq.open.share.QqShareApi;

/**
 * QQ分享
 */
public class QqShare {
    /** QQ相关的应用包名 */
    public static final String[] qqPackages = {"com.tencent.mobileqq",
            "com.tencent.mobileqqi", "com.tencent.qqlite", "com.tencent.minihd.qq"};
    /**
     * Static, so every QqShare sees the trimmed ID from the latest construction.
     */
    public static String appId;

    /**
     * Created only by the first construction and then reused, so a later instance with a different
     * app ID still shares through the first ID's Tencent instance.
     */
    public static Tencent tencentInstance;

    Activity activity;

    /**
     * @param qqAppId  QQ开放平台上申请的appId
     */
    public QqShare(Activity activity, String qqAppId) {
        this.activity = activity;
        // An empty or null ID fails fast with RuntimeException, before any static state changes.
        if (TextUtils.isEmpty(qqAppId)) {
            throw new RuntimeException("QQ App Id is Empty!");
        }
        appId = qqAppId.trim();
        if (tencentInstance == null) {
            tencentInstance = Tencent.createInstance(appId, activity);
        }
    }

    /**
     * 调用QQ客户端进行分享；若没有安装QQ客户端，则提示安装
     */
    public void shareToQq(Bundle params, IUiListener listenre) {
        if (!ShareUtils.isQqInstalled(activity)) {
            ToastUtils.show(activity, StringRes.share_please_install_qq);
        } else {
            IUiListener listener = listenre;
            if (listener == null) {
                // When no listener is passed, QqShareListener logs the outcome and uses this
                // object's activity to show errors.
                listener = new QqShareListener(this);
            }
            QqShareApi shareInstance = new QqShareApi(activity, tencentInstance.getQQToken());
            shareInstance.share(activity, params, listener);
            // Release is called right after share returns, so each call makes a fresh QqShareApi
            // from the current token.
            shareInstance.release();
        }
    }

    public void shareNews(String title, String summary, String targetUrl, String imageUrl, String appName,
            IUiListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("summary", summary);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", appName);
        // The keys and req_type value are passed unchanged to QqShareApi through shareToQq, so
        // they must match what that API reads.
        bundle.putInt("req_type", 1);
        shareToQq(bundle, listener);
    }
}
