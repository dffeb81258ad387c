/*
 * Shows a bottom share popup and sends a ShareMessage to WeChat or QQ. showSharePopup first fills
 * in defaults, then wires the popup's item, cancel and background taps to listener objects. The
 * per-target methods switch on a type string: share_app sends the message directly, share_web goes
 * through shareToWx or shareWebToQq, and share_txt sends nothing. shareToWx records the latest
 * activity and message in static fields and loads a remote thumbnail before sharing when one is
 * set.
 */
package com.obdera.talvivel.app.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.app.entity.ShareMessage;
import com.obdera.talvivel.app.widget.ShareView;
import com.tencent.tauth.Tencent;
import com.talrivel.talvivel.R;

import app.share.QqShare;
import app.share.WxShare;

public class ShareHelper {

    /**
     * Both app ids are read once from AppConfig properties when the class initialises.
     */
    private static final String wxAppId = AppConfig.getInstance().getProperties().getProperty("wxappid");
    private static final String qqAppId = AppConfig.getInstance().getProperties().getProperty("qqappid");
    /**
     * Set by shareToWx; each call overwrites them, so they hold only the most recent WeChat web
     * share.
     */
    static Activity activity;
    static ShareMessage message;

    public static void showSharePopup(Activity activity, ShareMessage shareMessage, String type) {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#A4000000"));
        popupWindow.setBackgroundDrawable(dw);

        ShareView shareView = new ShareView(activity);
        String url = shareMessage.getThumbUrl();
        // Any thumbnail URL that is empty or starts with neither the R.string.http nor
        // R.string.https text is replaced by APP_SHARE_IMAGE_URL; the link below is checked the
        // same way against the examapi property. These defaults are written into the caller's
        // ShareMessage itself.
        if (TextUtils.isEmpty(url)) {
            shareMessage.setThumbUrl(AppConfig.getInstance().getProperties().getProperty("APP_SHARE_IMAGE_URL"));
        } else if (!url.startsWith(activity.getString(R.string.http)) && !url.startsWith(activity.getString(R.string.https))) {
            shareMessage.setThumbUrl(AppConfig.getInstance().getProperties().getProperty("APP_SHARE_IMAGE_URL"));
        }
        String linkUrl = shareMessage.getUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            shareMessage.setUrl(AppConfig.getInstance().getProperties().getProperty("examapi"));
        } else if (!linkUrl.startsWith(activity.getString(R.string.http)) && !linkUrl.startsWith(activity.getString(R.string.https))) {
            shareMessage.setUrl(AppConfig.getInstance().getProperties().getProperty("examapi"));
        }

        if (TextUtils.isEmpty(shareMessage.getTitle())) {
            shareMessage.setTitle(activity.getString(R.string.default_share_title));
        }
        if (TextUtils.isEmpty(shareMessage.getContent())) {
            shareMessage.setContent(activity.getString(R.string.default_share_content));
        }
        // The item listener receives the defaulted message, the type and the popup; cancel and
        // background taps go to separate listeners that also take the popup.
        shareView.setItemClick(new ShareClickListener(activity, shareMessage, type, popupWindow));
        shareView.getTv_cancel().setOnClickListener(new PopupDismissClick(popupWindow));
        shareView.getRl_background().setOnClickListener(new BackgroundDismissClick(popupWindow));

        popupWindow.setContentView(shareView);

        // Full width, content height, anchored to the bottom of the activity's decor view.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }



    static void doNothing(Activity activity, ShareMessage shareMessage) {

    }

    static void shareToWxSession(Activity activity, ShareMessage shareMessage, String type) {
        WxShare wxSession = new WxShare(activity, wxAppId);
        // A null type throws NullPointerException from the String switch; share_txt and unmatched
        // types return without sharing.
        switch (type) {
            case "share_txt":
                break;
            case "share_app":
                // share_app passes flag 0 (shareToWxTimeline passes 1) with an empty string and
                // the bundled launcher icon instead of the message thumbnail.
                wxSession.shareWebpageRes(0, shareMessage.getTitle(), shareMessage.getContent(), shareMessage.getUrl(), "",
                        io.vov.vitamio.R.drawable.ic_launcher);
                break;
            case "share_web":
                shareToWx(0, activity, shareMessage);
                break;
        }
    }

    static void shareToWxTimeline(Activity activity, ShareMessage shareMessage, String type) {
        WxShare wxTimeline = new WxShare(activity, wxAppId);
        switch (type) {
            case "share_txt":
                break;
            case "share_app":
                wxTimeline.shareWebpageRes(1, shareMessage.getTitle(), shareMessage.getContent(), shareMessage.getUrl(), "",
                        io.vov.vitamio.R.drawable.ic_launcher);
                break;
            case "share_web":
                shareToWx(1, activity, shareMessage);
                break;
        }
    }

    static void shareToQq(final Activity activity, final ShareMessage shareMessage, String type) {
        final QqShare qqShare = new QqShare(activity, qqAppId);
        switch (type) {
            case "share_txt":
                break;
            case "share_app":
                // Creates the static Tencent instance on first use, before shareNews runs.
                if (QqShare.tencentInstance == null) {
                    if (QqShare.tencentInstance == null) {
                        QqShare.tencentInstance = Tencent
                                .createInstance(qqAppId, activity);
                    }
                }
                // Unlike the WeChat share_app path, this one sends the message's thumbnail URL and
                // the app name.
                qqShare.shareNews(shareMessage.getTitle(), shareMessage.getContent(), shareMessage.getUrl(), shareMessage.getThumbUrl(), activity.getResources().getString(R.string.app_name), null);
                break;
            case "share_web":
                shareWebToQq(activity, shareMessage, shareMessage.getThumbUrl());
                break;
        }
    }


    private static void shareWebToQq(Activity activity, final ShareMessage shareMessage, final String imgURL) {
        // Always recreates the static Tencent instance, using the application-wide context from
        // BaseVolleyApplication rather than the activity.
        QqShare.appId = qqAppId;
        QqShare.tencentInstance = Tencent.createInstance(QqShare.appId, BaseVolleyApplication.mContext);

        final Bundle params = new Bundle();
        // The bundle carries title, summary, target link, image URL and app name under the keys
        // the Tencent SDK reads.
        params.putInt("req_type", 1);
        //分享的标题：
        params.putString("title", shareMessage.getTitle());
        //分享的消息摘要：
        params.putString("summary", shareMessage.getContent());
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", shareMessage.getUrl());
        //分享图片的URL：
        params.putString("imageUrl", imgURL);
        params.putString("appName", activity.getResources()
                .getString(R.string.app_name));
        params.putInt("cflag", 2);
        QqShare.tencentInstance.shareToQQ(activity, params, new EmptyJsonCallback());
    }

    public static void shareToWx(final int flag, final Activity activity, final ShareMessage shareMessage) {


        WxShare wxShare = new WxShare(activity, wxAppId);
        ShareHelper.activity = activity;
        ShareHelper.message = shareMessage;
        // Without a thumbnail URL the share goes out at once with the launcher icon; otherwise
        // BitmapLoadTask fetches the image and BitmapShareCallback receives the WxShare, flag and
        // message to complete the share.
        if (TextUtils.isEmpty(shareMessage.getThumbUrl())) {
            wxShare.shareWebpageRes(flag, shareMessage.getTitle(), shareMessage.getContent(), shareMessage.getUrl(), "",
                    io.vov.vitamio.R.drawable.ic_launcher);
        } else {
            // 先加载缩略图，再分享
            new BitmapLoadTask(activity, new BitmapShareCallback(activity, wxShare, flag, shareMessage)).execute(shareMessage.getThumbUrl());
        }

    }


}
