/*
 * Toast with the login layout, centered on screen with short duration; one constructor takes the
 * message text and the other a string resource id.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.talvivel.R;

/**
 * 常规的toast提示，使用自定义布局
 */

public class LoginToast extends Toast {
    public LoginToast(Context context, String text) {
        super(context);
        View view = View.inflate(context, R.layout.login_view_login_toast, null);
        TextView tv_login_message = (TextView) view.findViewById(R.id.tv_login_message);
        tv_login_message.setText(text);
        this.setGravity(Gravity.CENTER, 0, 0);
        this.setDuration(Toast.LENGTH_SHORT);
        this.setView(view);
    }

    public LoginToast(Context context, int resId) {
        super(context);
        // Guards the inflation and resource lookup below; with a null context the toast gets no
        // custom view.
        if (context == null) {
            return;
        }
        View view = View.inflate(context, R.layout.login_view_login_toast, null);
        TextView tv_login_message = (TextView) view.findViewById(R.id.tv_login_message);
        tv_login_message.setText(context.getResources().getString(resId));
        this.setGravity(Gravity.CENTER, 0, 0);
        this.setDuration(Toast.LENGTH_SHORT);
        this.setView(view);
    }
}
