package com.obdera.web.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * Shows the load progress in a progress bar and the page title in a title view (the default
 * title while the page has none), and opens a picker when a page asks for a file. The picker
 * result arrives in the activity's onActivityResult with request code {@link #FILE_CHOOSER_CODE};
 * the activity answers the page through uploadMessage / uploadMessageAboveL.
 */
public class BaseChromeClient extends WebChromeClient {

    public static final int FILE_CHOOSER_CODE = 3825;

    protected final Activity activity;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /** Where a photo taken instead of picking a file is written; null when no camera was offered. */
    public Uri cameraUri;
    private ProgressBar progressBar;
    private TextView titleView;
    private String defaultTitle;
    private X5CallBack callBack;

    public BaseChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
        if (titleView != null && !TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
        if (titleView != null && !TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }
    }

    public void setCallBack(X5CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        if (callBack != null) {
            callBack.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(title) ? defaultTitle : title);
        }
        if (callBack != null) {
            callBack.onReceivedTitle(view, title);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        openPicker(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                     FileChooserParams params) {
        uploadMessageAboveL = callback;
        String[] types = params == null ? null : params.getAcceptTypes();
        openPicker(types != null && types.length > 0 ? types[0] : null);
        return true;
    }

    private void openPicker(String acceptType) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
        Intent chooser = Intent.createChooser(pick, null);
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        cameraUri = Uri.fromFile(new File(dir, "capture_" + System.currentTimeMillis() + ".jpg"));
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        try {
            activity.startActivityForResult(chooser, FILE_CHOOSER_CODE);
        } catch (RuntimeException e) {
            // A file uri may not leave the app on newer systems: offer the picker alone.
            cameraUri = null;
            activity.startActivityForResult(Intent.createChooser(pick, null), FILE_CHOOSER_CODE);
        }
    }
}
