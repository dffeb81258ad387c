/*
 * Process-wide helper that shows a permission rationale popup and requests runtime permissions
 * through RxPermissions, reporting the outcome through a PermissionCallback. Calls must come in
 * this order: bindActivity or bindFragment, then configure, then showRationaleDialog or
 * requestPermissions. Every bind and configure call overwrites the one shared state, so the latest
 * caller's callback and permissions apply.
 */
package com.obdera.talvivel.app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.talrivel.talvivel.R;

/**
 * 权限申请管理类
 */
public class PermissionHelper {
    /**
     * Created lazily on the first getInstance call and reused by every later caller.
     */
    private static PermissionHelper instance;

    //Activity或者Fragment中初始化
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    //申请权限时，对话框显示标题和内容
    private String rationaleTitle;
    //申请权限时，对话框显示标题和内容
    private String rationaleContent;
    //申请权限时，回调监听
    PermissionCallback callback;
    //申请的权限
    private String[] permissions;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * 判断系统版本低于M版本
     *
     * @return
     */
    public boolean isBelowMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * 设置RxPermissions
     */
    public PermissionHelper bindActivity(FragmentActivity activity) {
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        // Returns the singleton so that calls can chain; each bind builds a new RxPermissions that
        // replaces the previous screen's.
        return instance;
    }

    /**
     * 设置RxPermissions
     */
    public PermissionHelper bindFragment(Fragment fragment) {
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(fragment);
        return instance;
    }

    /**
     * 设置申请权限弹框提示的信息、申请权限回调、需要申请的权限
     */
    public PermissionHelper configure(String rationaleTitle, String rationaleContent, PermissionCallback callback, String... permissions) {
        this.rationaleTitle = rationaleTitle;
        this.rationaleContent = rationaleContent;
        this.callback = callback;
        // The varargs array is stored as passed and read later by requestPermissions.
        this.permissions = permissions;
        return instance;
    }

    /**
     * 判断权限
     *
     * @param permission
     */
    public boolean hasPermission(String permission) {
        if (isBelowMarshmallow()) {
            //系统版本低于M版本，无需检查
            return true;
        }

        // Below M this returns true without touching rxPermissions; on M and above a bind call
        // must come first, because rxPermissions is read here.
        return rxPermissions.isGranted(permission);
    }

    /**
     * 弹出windows显示权限说明
     */
    public void showRationaleDialog(ViewGroup parent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below M no popup is shown; the callback's onSystemVersionBelowM stands for an
            // automatic allow.
            callback.onSystemVersionBelowM();
            return;
        }

        // Inflating against the parent with attachToRoot false gives the layout the parent's
        // LayoutParams without adding it to the parent; the popup hosts the layout instead.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_get_store_popwindow_layout, parent, false);
        TextView confirmText = (TextView) rootView.findViewById(R.id.get_permission_pop_confirm_tv);
        TextView cancelText = (TextView) rootView.findViewById(R.id.get_permission_pop_cancel_tv);
        TextView titleText = (TextView) rootView.findViewById(R.id.get_permission_tips_title);
        TextView contentText = (TextView) rootView.findViewById(R.id.get_permission_user_privacy_policy_tv);
        titleText.setText(rationaleTitle);
        contentText.setText(rationaleContent);

        //创建PopupWindow
        final ActionPopupWindow dialog = new ActionPopupWindow(rootView);
        //显示PopupWindow
        dialog.showAtLocation(parent, Gravity.CENTER, 0, 0);

        //点击【确定】
        confirmText.setOnClickListener(new RequestPermissionClick(this, dialog));
        //点击【取消】
        cancelText.setOnClickListener(new DenyPermissionClick(this, dialog));
    }

    /**
     * 申请权限
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // Below M this returns without calling back, unlike showRationaleDialog, so direct callers
        // get no result on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // RxPermissions emits one Boolean, true only when every requested permission is granted.
        // The Disposable from subscribe is not kept, which is what the CheckResult suppression
        // covers.
        rxPermissions
                .request(permissions)
                .subscribe(new PermissionResultConsumer(this));
    }

    /**
     * 跳转到系统的应用详情设置界面
     */
    public static void openAppSettings(Activity fragmentActivity) {
        if (null != fragmentActivity) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the settings screen at this app's own details page.
            intent.setData(Uri.parse("package:" + fragmentActivity.getPackageName()));
            fragmentActivity.startActivity(intent);
        }
    }
}
