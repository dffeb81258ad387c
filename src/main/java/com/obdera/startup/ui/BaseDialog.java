/*
 * Dialog base that applies a fixed style and lets subclasses set the window width and gravity, dim
 * what is behind it, and allow dismissal by tapping outside.
 */
package com.obdera.startup.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.res2.StyleRes;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, StyleRes.LoadingDialogStyle);
    }

    /**
     * 设置Dialog 窗体属性
     */
    protected void setWindowLayout(int x, int gravity) {

        // 获取对话框当前的参数值
        // 重新设置对话框的宽度
        Window window = this.getWindow();
        // The window's current attributes are edited and written back with setAttributes, so any
        // field not set here keeps its value.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = x;
        lp.gravity = gravity;
        lp.alpha = 1.0f;
        // dimAmount 0.5 darkens the background halfway, and alpha 1.0 keeps the dialog itself
        // fully opaque.
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
