/*
 * Share-menu item listener. Indexes 0 to 2 log an analytics event with the chosen share type and
 * call the matching ShareHelper share method with the stored message and URL. Index 3 calls
 * ShareHelper.doNothing. The popup closes after every click.
 */
package com.obdera.talvivel.app.helper;

import android.app.Activity;
import android.widget.PopupWindow;

import com.obdera.talvivel.app.entity.ShareMessage;
import com.obdera.talvivel.app.widget.ShareView;

final class ShareClickListener implements
        ShareView.ShareItemListener
{
    final Activity activity;
    final ShareMessage message;
    final String shareUrl;
    final PopupWindow popup;

    ShareClickListener(Activity activity, ShareMessage message, String shareUrl,
            PopupWindow popup) {

        this.activity = activity;
        this.message = message;
        this.shareUrl = shareUrl;
        this.popup = popup;
    }

    @Override
    public void onItemClick(int index) {
        switch (index) {
            case 0:
                AnalyticsTracker.trackEventWithParam("点击课程详情-分享", "分享类型", "微信好友");
                ShareHelper.shareToWxSession(activity, message, shareUrl);
                break;
            case 1:
                AnalyticsTracker.trackEventWithParam("点击课程详情-分享", "分享类型", "朋友圈");
                ShareHelper.shareToWxTimeline(activity, message, shareUrl);
                break;
            case 2:
                AnalyticsTracker.trackEventWithParam("点击课程详情-分享", "分享类型", "qq好友");
                ShareHelper.shareToQq(activity, message, shareUrl);
                break;
            case 3:
                // Index 3 logs no analytics event.
                ShareHelper.doNothing(activity, message);
                break;
            // Any other index shares nothing but still reaches the dismiss below.
            default:
                break;
        }
        popup.dismiss();
    }
}
