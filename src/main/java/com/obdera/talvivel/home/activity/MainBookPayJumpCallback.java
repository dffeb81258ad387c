/*
 * Opens the purchase page for a chosen book. When the Taobao app is installed and the pay URL
 * contains taobao or tmall, it records an analytics event and opens the app's detail screen with
 * that URL. Otherwise, or if that launch throws, the URL goes to AppUtils.openUrl. A null book
 * does nothing.
 */
package com.obdera.talvivel.home.activity;

import android.content.Intent;
import android.net.Uri;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.home.entity.BookInfo;

import app.common.util.AppUtils;

/**
 * 去购买图书
 */
class MainBookPayJumpCallback implements ResultListener<BookInfo> {

    final MainBookActivity activity;

    MainBookPayJumpCallback(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BookInfo bookInfo) {
        if (null != bookInfo) {
            String bookPayUrl = bookInfo.getBookPayUrl();
            // Both conditions must hold; a matching URL without the app installed, or the app with
            // any other URL, takes the openUrl branch.
            if (activity.checkPackage("com.taobao.taobao") && (bookPayUrl.contains("taobao") || bookPayUrl.contains("tmall"))) {
                try {
                    // 行为统计
                    AnalyticsTracker.trackEventWithParam("点击图书-图书详情", "图书名称", bookInfo.getProductName());

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    intent.setData(Uri.parse(bookPayUrl));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.openUrl(activity.activity, bookInfo.getBookPayUrl());
                }
            } else {
                AppUtils.openUrl(activity.activity, bookInfo.getBookPayUrl());
            }
        }
    }
}
