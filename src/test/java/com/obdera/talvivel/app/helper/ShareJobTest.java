package com.obdera.talvivel.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdera.talvivel.app.entity.ShareMessage;
import com.obdera.talvivel.app.widget.ShareView;
import com.talrivel.talvivel.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.share.QqShare;

/**
 * Share: a page shared to the WeChat timeline reaches the WeChat client (its stand-in)
 * through the served SDK as a webpage request with the link, title and text; a QQ share needs the
 * QQ client and reaches the QQ SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareJobTest {

    @Test
    public void pageGoesToWeChatAndQqNeedsItsClient() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the host has the WeChat client (its stand-in), to which the SDK hands the request
        shadowOf(activity.getPackageManager()).installPackage(com.tencent.mm.plugin.base.stub.WXEntryActivity.packageInfo());

        ShareMessage message = new ShareMessage();
        message.setTitle("Accounting Basics");
        message.setContent("Lecture 1.1");
        message.setUrl("http://www.news.example/news/9001.html");
        ShareHelper.shareToWx(1, activity, message);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        if (sent == null) {
            sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertEquals(com.tencent.mm.plugin.base.stub.WXEntryActivity.class.getName(), sent.getComponent().getClassName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(1, req.scene);
        assertEquals("Accounting Basics", req.message.title);
        assertEquals("Lecture 1.1", req.message.description);
        assertEquals("http://www.news.example/news/9001.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);

        final String[] qq = new String[1];
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                qq[0] = "complete " + o;
            }

            @Override
            public void onError(UiError e) {
                qq[0] = "error";
            }

            @Override
            public void onCancel() {
                qq[0] = "cancel";
            }
        };
        System.setProperty("standin.qq.share", "complete");
        QqShare share = new QqShare(activity, "qq_placeholder_appid");
        share.shareNews("Accounting Basics", "Lecture 1.1", message.getUrl(), "", "app", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(qq[0]);

        PackageInfo client = new PackageInfo();
        client.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(client);
        share.shareNews("Accounting Basics", "Lecture 1.1", message.getUrl(), "", "app", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("complete {\"ret\":0}", qq[0]);
        System.clearProperty("standin.qq.share");
    }

    @Test
    public void secondPageSharedBeforeTheFirstThumbnailEndsDoesNotCrash() throws Exception {
        // a fresh Glide: the one an earlier test built does not end this test's loads
        Glide.tearDown();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // both shares start before either thumbnail load ends (failing, so the launcher icon stands in)
        final List<Thread> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable load) {
                Thread thread = new Thread(load);
                loads.add(thread);
                thread.start();
            }
        });
        for (String title : new String[]{"Accounting Basics", "Tax Law"}) {
            ShareMessage message = new ShareMessage();
            message.setTitle(title);
            message.setContent("Lecture 1.1");
            message.setUrl("http://www.news.example/news/9001.html");
            message.setThumbUrl("http://127.0.0.1:9/thumb.png");
            ShareHelper.shareToWx(1, activity, message);
        }
        // the second share's message is its own, not the static the first share's run cleared
        for (Thread load : loads) {
            while (load.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                load.join(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachShareItemShowsTheIconOfTheTargetItNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareView sheet = new ShareView(activity);
        // the items are added once the sheet is on a window
        activity.setContentView(sheet);
        shadowOf(Looper.getMainLooper()).idle();
        String[] names = {"微信好友", "微信朋友圈", "QQ好友"};
        int[] icons = {R.drawable.fx_btn_wx, R.drawable.fx_btn_pyq, R.drawable.fx_btn_qq};
        for (int i = 0; i < names.length; i++) {
            // item i + 1 is the one whose click ShareClickListener takes as index i
            assertEquals(names[i], ((TextView) sheet.findViewById(i + 1).findViewById(R.id.tv_share_name)).getText().toString());
            ImageView icon = sheet.findViewById(i + 1).findViewById(R.id.iv_share);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
