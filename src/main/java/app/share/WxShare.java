/*
 * Shares webpages and local files to WeChat. The constructor sets up a single static IWXAPI and
 * registers the app ID. The webpage methods fill a WXMediaMessage with a thumbnail. They wrap it
 * in a SendMessageToWX.Req tagged by buildTransaction and pass it to sendRequest. sendRequest
 * sends only if WeChat is installed. shareFile skips the SDK and sends an ACTION_SEND intent to
 * the WeChat package.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import android.support.v4.content.FileProvider;

import app.common.ui.ToastUtils;
import app.res.strings.StringRes;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * <ul>
 * <li>实现微信的分享接口, 可以分享网页和文件</li>
 * </ul>
 */
public class WxShare {

    /** 微信的接口 */
    private static IWXAPI wxApi;

    /**
     * Used for toasts, resources and starting the file-share intent; hasActivity treats null as no
     * UI.
     */
    private Activity activity;

    /**
     * <ul>
     * <li>构造函数, 已经做好了wx的初使化操作</li>
     * </ul>
     */
    public WxShare(Activity activity, String wxAppId) {
        this.activity = activity;
        // With a null or empty ID nothing is created. sendRequest and shareFile dereference wxApi,
        // so they need an earlier construction with a non-empty ID.
        if (!TextUtils.isEmpty(wxAppId)) {
            // The API object is created once for the process with the first ID, but registerApp
            // runs on every construction.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(activity, wxAppId);// 创建微信api实例
            }
            wxApi.registerApp(wxAppId);
        }
    }

    /**
     * 发送指定的Req
     */
    private void sendRequest(BaseReq req) {
        // When WeChat is missing, the hint is shown only with a non-null activity on the main
        // thread; otherwise the request is silently dropped.
        if (wxApi.isWXAppInstalled()) {
            wxApi.sendReq(req);
        } else if (hasActivity()) {
            ToastUtils.show(activity, StringRes.install_wx_hint);
        }
    }

    /**
     * @return true表示当前线程是主线程
     */
    private boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 构建一个transaction标记
     */
    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, e.g. "webpage" at time 1234 gives
        // "webpage1234"; a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : (type + System.currentTimeMillis());
    }

    /**
     * 通过本地的图片形式分享网页
     *
     * @param flag          0表示发表到微信好友，1表示发表到朋友圈，2表示添加到微信收藏
     */
    public void shareWebpageRes(int flag, String title,
            String description, String webUrl, String pic, int imgId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // imgId:本地图片资源id
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), imgId);
        msg.thumbData = ShareUtils.toPngBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // flag goes to scene unchanged, so it must be one of the values the comment above lists.
        req.scene = flag;
        sendRequest(req);
    }

    /**
     * 通过Bitmap形式分享网页
     *
     * @param flag          0表示发表到微信好友，1表示发表到朋友圈，2表示添加到微信收藏
     */
    public void shareWebpageBitmap(int flag, String title,
            String description, String webUrl, Bitmap pic, int imgId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // Without a Bitmap the message goes out with no thumbnail.
        if (pic != null) {
            // The caller's Bitmap is recycled here and must not be drawn afterwards.
            msg.thumbData = ShareUtils.toPngBytes(pic, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        sendRequest(req);
    }

    /**
     * true表示还能显示Toast给用户
     */
    private boolean hasActivity() {
        // Toasts need a live activity and the UI thread, so both must hold.
        return ((activity != null) && isOnMainThread());
    }

    /**
     * 通过系统分享把本地文件发送到微信.
     */
    public void shareFile(String path) {
        // Checks run in order: WeChat installed, file present, then the intent. Only the first
        // failure produces a toast.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(activity, StringRes.install_wx_hint);
        } else if (!(new File(path)).exists()) {
            // The message string is formatted with the path as its argument.
            ToastUtils.show(activity,
                    activity.getString(StringRes.share_file_not_exists, path));
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.tencent.mm");
            intent.setType("text/plain");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Android 7.0及以上通过FileProvider获取Uri
                // 自定义的AuthorityStr需要和AndroidManifest.xml中provider标签内的android:authorities属性一致
                String authorityStr = activity.getApplication().getPackageName() + ".fileprovider";
                // 将包装好的File对象传入，即可获得一个represent这个File的Uri对象
                Uri contentUri = FileProvider.getUriForFile(activity, authorityStr, new File(path));
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            } else {
                // Below Android 7.0 a plain file Uri is passed.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            }
            // No chooser is used; the intent is bound to the WeChat package set above.
            activity.startActivity(intent);
        }
    }
}
