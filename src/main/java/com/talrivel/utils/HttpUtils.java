package com.talrivel.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talrivel.talvivel.R;

/**
 * The loading dialog shown while a request runs (one at a time), and the image options of the
 * lists and of the avatar.
 */
public class HttpUtils {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        exitProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
        } catch (RuntimeException e) {
            // the screen is already gone
            progressDialog = null;
        }
    }

    public static void exitProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (RuntimeException e) {
                // the window was removed with its screen
            }
            progressDialog = null;
        }
    }

    /** Course and video pictures. */
    public static DisplayImageOptions getDisPlay() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading)
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnFail(R.drawable.image_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** User avatar. */
    public static DisplayImageOptions getUserHeadDisPlay() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head_bg)
                .showImageForEmptyUri(R.drawable.head_bg)
                .showImageOnFail(R.drawable.head_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
