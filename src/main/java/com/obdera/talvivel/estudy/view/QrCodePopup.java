/*
 * Shows a centered popup with a QR code image loaded from a URL, plus a button that saves that
 * image to storage. showQrCodePopup stores the activity, URL, file name and anchor layout that the
 * later save path reads. On Android 6.0 and above, saving needs the write-storage permission. If
 * the permission is held, the image is saved at once. Otherwise a rationale dialog is shown, and
 * this object, as PermissionCallback, either saves or shows a refusal toast when the user answers.
 * When the popup closes, QrPopupDismissListener calls dismissPopup, which clears the popup and the
 * activity.
 */
package com.obdera.talvivel.estudy.view;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ui.ToastUtils;
import app.common.util.AppUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.app.helper.PermissionCallback;
import com.obdera.talvivel.app.helper.PermissionHelper;
import com.talrivel.talvivel.R;

public class QrCodePopup implements View.OnClickListener, PermissionCallback {

    private String qrCodeUrl;
    private RelativeLayout parentView;
    private ActionPopupWindow popupWindow;
    /**
     * Null until showQrCodePopup runs, and null again after dismissPopup; while it is null, the
     * save path on API 23 and above returns early.
     */
    private FragmentActivity activity;
    private String fileName;

    public QrCodePopup() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_my_course_pop_window_close_iv:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.study_my_course_pop_window_save_qr_code_tv:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity == null) {
                        return;
                    }
                    // 判断是否有写存储权限
                    if (PermissionHelper.getInstance()
                            .bindActivity(activity)
                            .hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // When the permission is already held, the popup stays open after saving,
                        // unlike the callback paths below, which close it.
                        AppUtils.downloadImageForSave(activity, qrCodeUrl, fileName);
                    } else {
                        // The rationale dialog is anchored on parentView, and the user's answer
                        // arrives through onGranted or onNotAllow.
                        PermissionHelper.getInstance()
                                .bindActivity(activity)
                                .configure(activity.getString(R.string.talvivel_edu_want_get_the_store),
                                        activity.getString(R.string.talvivel_edu_want_get_the_store_is_use),
                                        this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .showRationaleDialog(parentView);
                    }
                } else {
                    AppUtils.downloadImageForSave(activity, qrCodeUrl, fileName);
                }
                break;
        }
    }

    @Override
    public void onGranted() {
        //有手机存储权限（用户允许了）
        AppUtils.downloadImageForSave(activity, qrCodeUrl, fileName);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onNotAllow() {
        ToastUtils.showToast(activity, activity.getString(R.string.talvivel_edu_want_get_the_store_tips));
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Saves the image and closes the popup, the same steps as onGranted.
     */
    @Override
    public void onSystemVersionBelowM() {
        //Android版本低于6.0，不做权限检查 默认有权限
        AppUtils.downloadImageForSave(activity, qrCodeUrl, fileName);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showQrCodePopup(FragmentActivity activity, String qrCode, RelativeLayout relativeLayout, String fileName) {
        // Without an activity there is nothing to inflate or save with, so the popup is not shown
        // and no fields are stored.
        if (activity == null) {
            return;
        }
        this.parentView = relativeLayout;
        this.qrCodeUrl = qrCode;
        this.fileName = fileName;
        this.activity = activity;
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.study_my_course_qr_code_pop_view_layout, relativeLayout, false);
        ImageView closeIcon = contentView.findViewById(R.id.study_my_course_pop_window_close_iv);
        ImageView qrCodeIcon = contentView.findViewById(R.id.study_my_course_pop_window_qr_code_iv);
        TextView saveQrCodeText = contentView.findViewById(R.id.study_my_course_pop_window_save_qr_code_tv);
        // The image loads with the application context and a loading placeholder, so the
        // placeholder shows until the QR image arrives.
        GlideUtil.loadImageWithPlaceholder(ModelApplication.getContext(), qrCodeIcon, qrCode, R.drawable.qrcode_loading);
        popupWindow = new ActionPopupWindow(contentView);
        popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
        closeIcon.setOnClickListener(this);
        saveQrCodeText.setOnClickListener(this);
        popupWindow.setOnDismissListener(new QrPopupDismissListener(this));
    }

    final void dismissPopup() {
        // Runs when the popup closes. Clearing popupWindow and activity releases them, and the
        // null checks in onClick and the callbacks cover the cleared fields.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (activity != null) {
            activity = null;
        }
    }
}
